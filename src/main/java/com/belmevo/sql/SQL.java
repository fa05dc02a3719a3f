/*
 * Holds one table name, which each statement's execute call receives alongside the connection.
 */
package com.belmevo.sql;

public class SQL {
    private String table;

    public SQL(String table) {
        this.table = table;
    }

    public String getTable() {
        return table;
    }
}
