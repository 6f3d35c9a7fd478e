/*
 * Replacement for xUtils 2 (com.lidroid.xutils), which no registry here serves:
 * only the members this app calls, written from its callers.
 */
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.TableInfo;

public class Selector {
    private final Class<?> entityType;
    private WhereBuilder where;
    private String orderBy;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        where = WhereBuilder.b(column, op, value);
        return this;
    }

    public Selector and(String column, String op, Object value) {
        where.and(column, op, value);
        return this;
    }

    public Selector orderBy(String column) {
        return orderBy(column, false);
    }

    public Selector orderBy(String column, boolean desc) {
        orderBy = '"' + column + (desc ? "\" DESC" : "\"");
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String[] getArgs() {
        return where == null ? null : where.getArgs();
    }

    /** The SELECT statement, with a "?" for each where value (see getArgs). */
    @Override
    public String toString() {
        return "SELECT * FROM \"" + TableInfo.get(entityType).name + "\""
                + (where == null ? "" : " WHERE " + where) + (orderBy == null ? "" : " ORDER BY " + orderBy);
    }
}
