package com.belmevo.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class InsertStatement implements Statement<Void> {
    private String values;

    public InsertStatement(String values) {
        this.values = values;
    }

    public String getStatement(SQL sql) {
        return "INSERT IGNORE INTO `" + sql.getTable() + "` VALUES(" + values + ")";
    }

    @Override
    public Void execute(Connection connection, SQL sql) {
        try {
            System.out.println(getStatement(sql));
            PreparedStatement statement = connection.prepareStatement("INSERT IGNORE INTO `" + sql.getTable() + "` VALUES(" + values + ")");
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }
}
