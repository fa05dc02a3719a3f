/*
 * Checks each statement type against a live MariaDB table that is dropped before every test. Each
 * test goes through a proxied connection that records every prepared statement the real connection
 * hands out. The after-each step fails the test if any of those was left open. Helpers build the
 * id/name table with numbered rows, read a name by id and count rows by name.
 */
package com.belmevo.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StatementsTest {
    /**
     * JUnit Jupiter makes a new instance for each test method by default, so this field and the
     * prepared list only ever hold one test's state.
     */
    private SQL sql = new SQL("statements_test");
    private Connection connection;
    private List<PreparedStatement> prepared = new ArrayList<>();

    @BeforeEach
    void dropTable() throws SQLException {
        // Tests only reach this connection through the proxy below, which forwards every call to
        // it, close included.
        Connection real = DriverManager.getConnection("jdbc:mariadb://localhost:3306/belmevo", "belmevo", "belmevo");
        real.createStatement().execute("DROP TABLE IF EXISTS `statements_test`");
        // Keeps every statement that a job prepares, to check that the job closes it
        connection = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] {Connection.class}, (proxy, method, args) -> {
            // If the real method throws, Method.invoke wraps the exception, and the proxy rethrows
            // that wrapper rather than a bare SQLException.
            Object result = method.invoke(real, args);
            // Only PreparedStatement results are recorded, and the drop above runs on the real
            // connection and never passes through here.
            if (result instanceof PreparedStatement) {
                prepared.add((PreparedStatement) result);
            }
            return result;
        });
    }

    @AfterEach
    void close() throws SQLException {
        // Runs after each test, so a statement a job left open fails that test even when its own
        // assertions passed.
        for (PreparedStatement statement : prepared) {
            assertTrue(statement.isClosed());
        }
        connection.close();
    }

    // Gives the rows the ids 1, 2, 3 and on
    private void createWithRows(String... names) {
        new CreateTableStatement(new TableArgument("id", "INT", "PRIMARY KEY"), new TableArgument("name", "VARCHAR(32)")).execute(connection, sql);
        // Element i gets id i + 1, so with no names only the table is created.
        for (int i = 0; i < names.length; i++) {
            new InsertStatement(String.valueOf(i + 1), names[i]).execute(connection, sql);
        }
    }

    private Object nameOf(int id) {
        // Yields the stored name, or the default "none" when no row has that id.
        return new SelectStatement<>("name", new Clause("id", String.valueOf(id)), "none").execute(connection, sql);
    }

    private Integer countNamed(String name) {
        return new CountStatement(new Clause("name", name)).execute(connection, sql);
    }

    @Test
    void createMakesAnEmptyTable() {
        createWithRows();
        assertEquals(0, countNamed("Ann"));
    }

    @Test
    void createOnAnExistingTableKeepsItsRows() {
        createWithRows("Ann");
        // The second create adds nothing, so a count of 1 shows the first row survived it.
        createWithRows();
        assertEquals(1, countNamed("Ann"));
    }

    @Test
    void insertAddsARow() {
        // The apostrophe checks that a quote inside a value is stored and read back unchanged.
        createWithRows("O'Brien");
        assertEquals("O'Brien", nameOf(1));
    }

    @Test
    void insertWithAKeyAlreadyThereKeepsTheFirstRow() {
        createWithRows("Ann");
        // Id 1 already belongs to Ann, so this insert must leave Ann in place and add no Bob row.
        new InsertStatement("1", "Bob").execute(connection, sql);
        assertEquals("Ann", nameOf(1));
        assertEquals(0, countNamed("Bob"));
    }

    @Test
    void selectReadsTheColumnOfTheRowTheClausePicks() {
        createWithRows("Ann", "Bob");
        assertEquals("Bob", nameOf(2));
    }

    @Test
    void selectMatchingNothingReturnsTheDefault() {
        createWithRows("Ann");
        assertEquals("none", nameOf(9));
    }

    @Test
    void countCountsTheRowsTheClausePicks() {
        createWithRows("Ann", "Bob", "Ann", "O'Brien");
        // Ann holds ids 1 and 3, giving a count of 2.
        assertEquals(2, countNamed("Ann"));
        assertEquals(1, countNamed("O'Brien"));
    }

    @Test
    void updateSetsOnlyTheRowsTheClausePicks() {
        createWithRows("Ann", "Bob");
        new UpdateStatement(new Clause("id", "2"), new Clause("name", "Cid", "SET")).execute(connection, sql);
        assertEquals("Ann", nameOf(1));
        assertEquals("Cid", nameOf(2));
    }

    @Test
    void deleteRemovesOnlyTheRowsTheClausePicks() {
        createWithRows("Ann", "Bob");
        new DeleteStatement(new Clause("id", "1")).execute(connection, sql);
        assertEquals(0, countNamed("Ann"));
        assertEquals(1, countNamed("Bob"));
    }

    @Test
    void readTablePrintsTheColumnOfEveryRow() {
        createWithRows("Ann", "Bob");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured because this statement prints instead of returning, and the finally
        // block restores standard output even if it throws.
        System.setOut(new PrintStream(printed));
        try {
            new ReadTableStatement("name").execute(connection, sql);
        } finally {
            System.setOut(out);
        }
        // Expects one line per row, Ann before Bob, each ended by the platform line separator.
        assertEquals("Ann" + System.lineSeparator() + "Bob" + System.lineSeparator(), printed.toString());
    }
}
