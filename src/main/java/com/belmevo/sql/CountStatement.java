/*
 * Counts the rows of the SQL object's table that match one clause and reads the count from the
 * first result row. When a SQLException is caught it is printed and null is returned.
 */
package com.belmevo.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CountStatement implements Statement<Integer> {
    private Clause whereClause;

    public CountStatement(Clause whereClause) {
        this.whereClause = whereClause;
    }

    @Override
    public Integer execute(Connection connection, SQL sql) {
        try (PreparedStatement statement = connection.prepareStatement("SELECT COUNT(*) as result FROM `" + sql.getTable() + "` " + whereClause.getValue())) {
            // The fragment from getValue ends in one ?, so index 1 receives the clause value.
            statement.setString(1, whereClause.getParameter());
            ResultSet rs = statement.executeQuery();

            // Move the set to the first value
            rs.next();

            // Reads the column by the alias that the query text gives to COUNT(*).
            return rs.getInt("result");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }
}
