// Stand-in for LiteOrm (com.litesuits.orm, never published to a registry): builds a SELECT with ? arguments.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryBuilder<T> {

    private final Class<T> clazz;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> whereArgs = new ArrayList<>();
    private final StringBuilder orderBy = new StringBuilder();
    private String limit;

    public QueryBuilder(Class<T> clazz) {
        this.clazz = clazz;
    }

    public static <T> QueryBuilder<T> create(Class<T> clazz) {
        return new QueryBuilder<>(clazz);
    }

    public Class<T> getQueryClass() {
        return clazz;
    }

    /** Replaces the condition, e.g. where("key=? AND days>?", key, 3). */
    public QueryBuilder<T> where(String condition, Object... args) {
        where.setLength(0);
        whereArgs.clear();
        where.append(condition);
        if (args != null) {
            whereArgs.addAll(Arrays.asList(args));
        }
        return this;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        appendCondition(column + "=?", value);
        return this;
    }

    public QueryBuilder<T> whereAppendAnd() {
        where.append(" AND ");
        return this;
    }

    public QueryBuilder<T> whereAppendOr() {
        where.append(" OR ");
        return this;
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        appendOrder(column + " ASC");
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        appendOrder(column + " DESC");
        return this;
    }

    public QueryBuilder<T> limit(int start, int length) {
        limit = start + "," + length;
        return this;
    }

    private void appendCondition(String condition, Object value) {
        String current = where.toString().trim();
        if (current.length() > 0 && !current.endsWith("AND") && !current.endsWith("OR") && !current.endsWith("(")) {
            where.append(" AND ");
        }
        where.append(condition);
        whereArgs.add(value);
    }

    private void appendOrder(String order) {
        if (orderBy.length() > 0) {
            orderBy.append(", ");
        }
        orderBy.append(order);
    }

    public String getWhere() {
        return where.length() == 0 ? null : where.toString();
    }

    public String[] getWhereArgs() {
        String[] args = new String[whereArgs.size()];
        for (int i = 0; i < args.length; i++) {
            Object arg = whereArgs.get(i);
            if (arg instanceof Boolean) {
                arg = ((Boolean) arg) ? 1 : 0;
            } else if (arg instanceof Enum) {
                arg = ((Enum<?>) arg).name();
            }
            args[i] = String.valueOf(arg);
        }
        return args;
    }

    public String getOrderBy() {
        return orderBy.length() == 0 ? null : orderBy.toString();
    }

    public String getLimit() {
        return limit;
    }
}
