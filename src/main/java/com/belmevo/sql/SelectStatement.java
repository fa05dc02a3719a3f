/*
 * Reads one column from the first row that matches a clause and returns it cast to T. When a
 * SQLException is caught, the supplied default is returned instead.
 */
package com.belmevo.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SelectStatement<T> implements Statement<T> {
    private String column;
    private Clause whereClause;
    /**
     * Returned only on the catch path; a null column value in a found row is returned as null.
     */
    private T defaultValue;

    public SelectStatement(String column, Clause whereClause, T defaultValue) {
        this.column = column;
        this.whereClause = whereClause;
        this.defaultValue = defaultValue;
    }

    public String getStatement(SQL sql) {
        // Produces the same text that execute builds again for the prepared statement.
        return "SELECT * FROM `" + sql.getTable() + "` " + whereClause.getValue();
    }

    @Override
    public T execute(Connection connection, SQL sql) {
        System.out.println(getStatement(sql));
        try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM `" + sql.getTable() + "` " + whereClause.getValue())) {
            statement.setString(1, whereClause.getParameter());
            ResultSet rs = statement.executeQuery();

            // Move the set to the first value
            rs.next();

            // The cast is unchecked, so a value that does not match T surfaces only where the
            // caller uses it.
            return (T) rs.getObject(column);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return defaultValue;
    }
}
