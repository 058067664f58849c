// Stand-in for ActiveAndroid's Select query (not served by any registry here): collects the
// table, the where clause with its values and the order, and reads the rows through Model.
package com.activeandroid.query;

import com.activeandroid.Model;

import java.util.List;

public class Select {
    private Class<? extends Model> table;
    private String where;
    private Object[] arguments = {};
    private String orderBy;

    public Select from(Class<? extends Model> table) {
        this.table = table;
        return this;
    }

    /**
     * Each ? in clause is bound to the next argument as a parameter.
     */
    public Select where(String clause, Object... arguments) {
        this.where = clause;
        this.arguments = arguments;
        return this;
    }

    public Select orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        return (List<T>) Model.find(table, where, arguments, orderBy);
    }

    /**
     * The first matching row, or null when none matches.
     */
    public <T extends Model> T executeSingle() {
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
