/*
 * Deletes the rows of the SQL object's table that match one clause, printing any SQLException and
 * returning null.
 */
package com.belmevo.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DeleteStatement implements Statement<Void> {
    private Clause whereClause;

    public DeleteStatement(Clause whereClause) {
        this.whereClause = whereClause;
    }

    @Override
    public Void execute(Connection connection, SQL sql) {
        try (PreparedStatement statement = connection.prepareStatement("DELETE FROM `" + sql.getTable() + "` " + whereClause.getValue())) {
            // The clause fragment ends in one ?, which is filled here at index 1 with the clause
            // value.
            statement.setString(1, whereClause.getParameter());
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }
}
