/*
 * Holds one column-equals-placeholder condition and its bound value, rendered as a SQL fragment
 * whose single ? takes the value returned by getParameter.
 */
package com.belmevo.sql;

public class Clause {
    private String column;
    private String value;
    private String action = "WHERE";

    public Clause(String column, String value, String action) {
        this.column = column;
        this.value = value;
        this.action = action;
    }

    public Clause(String column, String value) {
        this.column = column;
        this.value = value;
    }

    public String getValue() {
        // With column id and the default action this gives WHERE `id`=?, and the value is bound
        // separately.
        return action + " `" + column + "`=?";
    }

    public String getParameter() {
        return value;
    }
}
