/*
 * A common contract for operations that run against a connection, use the SQL object's table, and
 * return T.
 */
package com.belmevo.sql;

import java.sql.Connection;

public interface Statement<T> {

    public T execute(Connection connection, SQL sql);
}
