/*
 * Builds and runs a CREATE TABLE IF NOT EXISTS for the SQL object's table, joining each
 * TableArgument's column definition with commas. Errors are printed, and the result is always
 * null.
 */
package com.belmevo.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class CreateTableStatement implements Statement<Void> {
    private TableArgument[] arguments;

    public CreateTableStatement(TableArgument... arguments) {
        this.arguments = arguments;
    }

    @Override
    public Void execute(Connection connection, SQL sql) {
        try {
            String argumentString = "";

            for (int i = 0; i < arguments.length; i++) {
                // A separator goes before every definition but the first, so two arguments give
                // `a` INT, `b` TEXT.
                if (i > 0) {
                    argumentString += ", ";
                }

                argumentString += arguments[i].getValue();
            }

            // Nothing is bound, so the statement runs exactly as built, and an existing table is
            // left unchanged.
            try (PreparedStatement statement = connection.prepareStatement("CREATE TABLE IF NOT EXISTS `" + sql.getTable() + "`("+ argumentString +")")) {
                statement.executeUpdate();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }
}
