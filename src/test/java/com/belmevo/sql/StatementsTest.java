package com.belmevo.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StatementsTest {
    private SQL sql = new SQL("statements_test");
    private Connection connection;

    @BeforeEach
    void dropTable() throws SQLException {
        connection = DriverManager.getConnection("jdbc:mariadb://localhost:3306/belmevo", "belmevo", "belmevo");
        connection.createStatement().execute("DROP TABLE IF EXISTS `statements_test`");
    }

    @AfterEach
    void close() throws SQLException {
        connection.close();
    }

    private void createWithRows(String... rows) {
        new CreateTableStatement(new TableArgument("id", "INT", "PRIMARY KEY"), new TableArgument("name", "VARCHAR(32)")).execute(connection, sql);
        for (String row : rows) {
            new InsertStatement(row).execute(connection, sql);
        }
    }

    private Object nameOf(int id) {
        return new SelectStatement<>("name", new Clause("id", String.valueOf(id)), "none").execute(connection, sql);
    }

    private Integer countNamed(String name) {
        return new CountStatement(new Clause("name", "'" + name + "'")).execute(connection, sql);
    }

    @Test
    void createMakesAnEmptyTable() {
        createWithRows();
        assertEquals(0, countNamed("Ann"));
    }

    @Test
    void createOnAnExistingTableKeepsItsRows() {
        createWithRows("1, 'Ann'");
        createWithRows();
        assertEquals(1, countNamed("Ann"));
    }

    @Test
    void insertAddsARow() {
        createWithRows("1, 'Ann'");
        assertEquals("Ann", nameOf(1));
    }

    @Test
    void insertWithAKeyAlreadyThereKeepsTheFirstRow() {
        createWithRows("1, 'Ann'", "1, 'Bob'");
        assertEquals("Ann", nameOf(1));
        assertEquals(0, countNamed("Bob"));
    }

    @Test
    void selectReadsTheColumnOfTheRowTheClausePicks() {
        createWithRows("1, 'Ann'", "2, 'Bob'");
        assertEquals("Bob", nameOf(2));
    }

    @Test
    void selectMatchingNothingReturnsTheDefault() {
        createWithRows("1, 'Ann'");
        assertEquals("none", nameOf(9));
    }

    @Test
    void countCountsTheRowsTheClausePicks() {
        createWithRows("1, 'Ann'", "2, 'Bob'", "3, 'Ann'");
        assertEquals(2, countNamed("Ann"));
    }

    @Test
    void updateSetsOnlyTheRowsTheClausePicks() {
        createWithRows("1, 'Ann'", "2, 'Bob'");
        new UpdateStatement(new Clause("id", "2"), new Clause("name", "'Cid'", "SET")).execute(connection, sql);
        assertEquals("Ann", nameOf(1));
        assertEquals("Cid", nameOf(2));
    }

    @Test
    void deleteRemovesOnlyTheRowsTheClausePicks() {
        createWithRows("1, 'Ann'", "2, 'Bob'");
        new DeleteStatement(new Clause("id", "1")).execute(connection, sql);
        assertEquals(0, countNamed("Ann"));
        assertEquals(1, countNamed("Bob"));
    }

    @Test
    void readTablePrintsTheColumnOfEveryRow() {
        createWithRows("1, 'Ann'", "2, 'Bob'");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            new ReadTableStatement("name").execute(connection, sql);
        } finally {
            System.setOut(out);
        }
        assertEquals("Ann" + System.lineSeparator() + "Bob" + System.lineSeparator(), printed.toString());
    }
}
