/*
 * Replacement for xUtils 2 (com.lidroid.xutils), which no registry here serves:
 * only the members this app calls, written from its callers.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/** A WHERE clause of "column op ?" terms joined by AND; the values are bound as arguments. */
public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().and(column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        sql.append(sql.length() == 0 ? "" : " AND ").append('"').append(column).append("\" ")
                .append(op.trim()).append(" ?");
        args.add(String.valueOf(value));
        return this;
    }

    public String[] getArgs() {
        return args.toArray(new String[args.size()]);
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
