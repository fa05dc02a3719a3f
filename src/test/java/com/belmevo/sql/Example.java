/*
 * Runs a demonstration against a local MariaDB database. It drops and recreates the example table
 * and inserts rows. It then selects, counts, updates, prints and deletes, and writes each result
 * to standard output.
 */
package com.belmevo.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class Example {

    public static void main(String[] args) throws SQLException {
        // Try-with-resources closes the connection when the demo ends, even if a statement throws.
        try (Connection connection = DriverManager.getConnection("jdbc:mariadb://localhost:3306/belmevo", "belmevo", "belmevo")) {
            SQL sql = new SQL("example");
            // Dropping first gives every run an empty table, because creating over an existing
            // table keeps its rows.
            connection.createStatement().execute("DROP TABLE IF EXISTS `example`");

            new CreateTableStatement(new TableArgument("id", "INT", "PRIMARY KEY"), new TableArgument("name", "VARCHAR(32)")).execute(connection, sql);
            System.out.println("Created table example");

            new InsertStatement("1", "Ann").execute(connection, sql);
            new InsertStatement("2", "Bob").execute(connection, sql);
            new InsertStatement("3", "Ann").execute(connection, sql);
            // Id 1 is already taken, so the existing Ann row stays and no Zoe row is added.
            new InsertStatement("1", "Zoe").execute(connection, sql);

            System.out.println("Name of id 2: " + new SelectStatement<>("name", new Clause("id", "2"), "none").execute(connection, sql));
            // No row has id 9, so the select returns its default, "none".
            System.out.println("Name of id 9: " + new SelectStatement<>("name", new Clause("id", "9"), "none").execute(connection, sql));
            // Ann holds ids 1 and 3, so this prints 2.
            System.out.println("Rows named Ann: " + new CountStatement(new Clause("name", "Ann")).execute(connection, sql));

            // The first clause picks row 2, and the clause built with "SET" gives its new name, so
            // Bob becomes Cid.
            new UpdateStatement(new Clause("id", "2"), new Clause("name", "Cid", "SET")).execute(connection, sql);
            System.out.println("Names after the update:");
            // Prints the name column of each row, one per line, here Ann, Cid and Ann.
            new ReadTableStatement("name").execute(connection, sql);

            new DeleteStatement(new Clause("name", "Ann")).execute(connection, sql);
            // Both Ann rows are gone after the delete, so this prints 0.
            System.out.println("Rows named Ann after the delete: " + new CountStatement(new Clause("name", "Ann")).execute(connection, sql));
        }
    }
}
