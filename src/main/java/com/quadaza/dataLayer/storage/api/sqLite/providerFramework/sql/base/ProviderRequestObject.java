/*
 * Collects the parts of a SELECT statement and renders them as one SQL string in toString.
 * Members, joins, group-by labels and orderings are appended in call order and never removed.
 * where and union are single slots that a later setter replaces. toString emits the clauses in
 * fixed SQL order: SELECT, FROM, joins, WHERE, GROUP BY, ORDER BY, UNION, and it recurses into the
 * union request.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base;

import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.utils.SqlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProviderRequestObject {

    private final String table;
    /**
     * Mixes Member objects, plain strings and enum names, which is why the list is typed Object.
     */
    private List<Object> members = new ArrayList<Object>();
    private ProviderRequestObject union = null;
    private List<Object> order = new ArrayList<Object>();
    private WhereObject where = null;
    private List<String> groupBy = new ArrayList<String>();
    private List<Object> join = new ArrayList<Object>();

    public ProviderRequestObject (
            String table
    ) {
        this.table = table;
    }

    public ProviderRequestObject (
            List<Member> members,
            String table
    ) {
        this.members.addAll(members);
        this.table = table;
    }

    public ProviderRequestObject (
            List<Member> members,
            String table,
            WhereObject where
    ) {
        this.members.addAll(members);
        this.table = table;
        this.where = where;
    }

    /**
     * Adds a literal * as one more member. Used together with named members, both appear in the
     * column list; calling it twice adds it twice.
     */
    public void addAllMembers() {
        members.add("*");
    }

    public void addGroupBy(Enum... labels) {
        for(Enum item : labels) groupBy.add(item.name());
    }

    public void addGroupBy(String... labels) {
        Collections.addAll(groupBy, labels);
    }

    /**
     * Each join is turned into its string at the time of this call, not when the statement is
     * built.
     */
    public void addJoin(InnerJoin... item) {
        for(InnerJoin string : item) join.add(string.toString());
    }

    public void addJoinList(List<InnerJoin> item) {
        for(InnerJoin item_item : item) join.add(item_item.toString());
    }

    public void addMember(Member... members) {
        Collections.addAll(this.members, members);
    }

    public void addMember(String... members) {
        Collections.addAll(this.members, members);
    }

    public void addMember(Enum... members) {
        for(Enum item : members) this.members.add(item.name());
    }

    /**
     * Despite its name, this appends to earlier orderings instead of replacing them, and the first
     * term added comes first in ORDER BY.
     */
    public void setOrder(OrderBy... orders) {
        Collections.addAll(order, orders);
    }

    public void setUnion(ProviderRequestObject union) {
        this.union = union;
    }

    public void setWhere(WhereObject where) {
        this.where = where;
    }

    /**
     * Example: member name, table t, where WhereObjectEqual(id, 5) and OrderByDesc(name) render as
     * SELECT name FROM t WHERE (id = 5) ORDER BY name DESC.
     */
    public String toString() {
        StringBuilder selection = new StringBuilder();
        selection.append("SELECT ");
        SqlUtils.compileList(selection, members, true);
        selection.append(" FROM ");
        selection.append(table);
        // Each join string already starts with " INNER JOIN " and its spacing, so joins are
        // compiled with the flag false, unlike members and orders.
        if(join.size() > 0) SqlUtils.compileList(selection, join, false);
        if(where != null) {
            selection.append(" WHERE ");
            selection.append(where.toString());
        }
        if(groupBy.size() > 0) {
            selection.append(" GROUP BY ");
            SqlUtils.compileListString(selection, groupBy);
        }
        if(order.size() > 0) {
            selection.append(" ORDER BY ");
            SqlUtils.compileList(selection, order, true);
        }
        // The union request is rendered whole, including its own ORDER BY and any nested UNION,
        // after this request's ORDER BY. A chain of setUnion calls therefore produces a flat
        // sequence of UNION clauses.
        if(union != null) {
            selection.append(" UNION ");
            selection.append(union.toString());
        }
        return selection.toString();
    }

}
