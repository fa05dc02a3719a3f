/*
 * Prints one column's value for every row of the SQL object's table, reading all rows with SELECT
 * * and always returning null.
 */
package com.belmevo.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ReadTableStatement implements Statement<Void> {
    private String column;

    public ReadTableStatement(String column) {
        this.column = column;
    }

    @Override
    public Void execute(Connection connection, SQL sql) {
        try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM `" + sql.getTable() + "`")) {
            ResultSet resultSet = statement.executeQuery();

            // Loops until next returns false, so an empty table prints nothing.
            while (resultSet.next()) {
                // The column is looked up by its label in each row.
                System.out.println(resultSet.getString(column));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }
}
