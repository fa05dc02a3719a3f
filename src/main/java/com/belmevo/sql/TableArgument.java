/*
 * Renders one column definition for a CREATE TABLE statement.
 */
package com.belmevo.sql;

public class TableArgument {
    private String label;
    private String type;
    private String args;

    public TableArgument(String label, String type, String args) {
        this.label = label;
        this.type = type;
        this.args = args;
    }

    public TableArgument(String label, String type) {
        this(label, type, null);
    }

    public String getValue() {
        // With args null, ("id", "INT") gives `id` INT; with args "NOT NULL" it gives `id` INT NOT
        // NULL.
        return "`" + label + "` " + type + (args == null ? "" : " " + args);
    }
}
