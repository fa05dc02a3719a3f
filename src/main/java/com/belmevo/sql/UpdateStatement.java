/*
 * Updates rows of the SQL object's table, setting one column wherever one condition holds. It
 * prints the statement text first, then prints any SQLException and returns null.
 */
package com.belmevo.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class UpdateStatement implements Statement<Void> {
    private Clause whereClause;
    private Clause setClause;

    /**
     * The set clause needs the action SET, since the default WHERE would render two WHERE
     * fragments; the where clause comes first in the argument order.
     */
    public UpdateStatement(Clause whereClause, Clause setClause) {
        this.whereClause = whereClause;
        this.setClause = setClause;
    }

    public String getStatement(SQL sql) {
        return "UPDATE `" + sql.getTable() + "` " + setClause.getValue() + " " + whereClause.getValue();
    }

    @Override
    public Void execute(Connection connection, SQL sql) {
        System.out.println(getStatement(sql));
        try (PreparedStatement statement = connection.prepareStatement("UPDATE `" + sql.getTable() + "` " + setClause.getValue() + " " + whereClause.getValue())) {
            // Placeholders bind in text order: the SET fragment precedes the WHERE fragment, so
            // the set value takes index 1 and the where value takes index 2.
            statement.setString(1, setClause.getParameter());
            statement.setString(2, whereClause.getParameter());
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }
}
