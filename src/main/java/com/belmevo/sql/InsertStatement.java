/*
 * Inserts one row of string values into the SQL object's table with INSERT IGNORE, using one
 * placeholder per value, bound by position in column order.
 */
package com.belmevo.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;

public class InsertStatement implements Statement<Void> {
    private String[] values;

    public InsertStatement(String... values) {
        this.values = values;
    }

    public String getStatement(SQL sql) {
        // Three values give VALUES(?, ?, ?), so the number of values must match the table's column
        // count.
        return "INSERT IGNORE INTO `" + sql.getTable() + "` VALUES(" + String.join(", ", Collections.nCopies(values.length, "?")) + ")";
    }

    @Override
    public Void execute(Connection connection, SQL sql) {
        // Prints the statement text before it is prepared.
        System.out.println(getStatement(sql));
        try (PreparedStatement statement = connection.prepareStatement(getStatement(sql))) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameter indexes start at 1, so value i goes to index i + 1.
                statement.setString(i + 1, values[i]);
            }

            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }
}
