/*
 * Composes one table's WHERE clause in steps and runs it through SQLiteDatabase. table sets the
 * target. Each where call wraps its text in parentheses and ANDs it onto the earlier clauses,
 * appending its arguments in the same order so the ? placeholders and arguments stay aligned.
 * query, update and delete all use the composed clause, and nothing resets it.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One table's selection, built up from the provider's calls: selections are joined with AND and
 * their arguments kept in order, then used for a query, update or delete.
 */
public class SelectionComposer {

    private String table;
    private final StringBuilder selection = new StringBuilder();
    private final ArrayList<String> selectionArgs = new ArrayList<>();

    public SelectionComposer table(String table) {
        this.table = table;
        return this;
    }

    public SelectionComposer where(String selection, String... selectionArgs) {
        // A null or empty selection adds no clause, but its arguments are still appended. For
        // example, where("a = ?", "1") followed by where("b = ?", "2") gives "(a = ?) AND (b = ?)"
        // with the arguments ["1", "2"].
        if (selection != null && selection.length() > 0) {
            if (this.selection.length() > 0) {
                this.selection.append(" AND ");
            }
            // The parentheses keep an OR inside one selection from binding across the AND between
            // selections.
            this.selection.append("(").append(selection).append(")");
        }
        if (selectionArgs != null) {
            Collections.addAll(this.selectionArgs, selectionArgs);
        }
        return this;
    }

    /**
     * A raw request (the SQL a ProviderRequestObject built) is run as it is; otherwise the table
     * is queried with this selection.
     */
    public Cursor query(SQLiteDatabase db, String[] columns, String groupBy, String orderBy, String limit, String raw) {
        if (raw != null) {
            // The raw path ignores table, columns, the composed selection, groupBy, orderBy and
            // limit, and binds no arguments.
            return db.rawQuery(raw, null);
        }
        // HAVING is always passed as null.
        return db.query(table, columns, getSelection(), getSelectionArgs(), groupBy, null, orderBy, limit);
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        return db.update(table, values, getSelection(), getSelectionArgs());
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(table, getSelection(), getSelectionArgs());
    }

    private String getSelection() {
        // When nothing was composed this returns null, which SQLiteDatabase treats as no WHERE
        // clause, so update and delete then cover every row.
        return selection.length() > 0 ? selection.toString() : null;
    }

    private String[] getSelectionArgs() {
        // Returns null when no arguments were collected; otherwise they come back in the order
        // they were added.
        return selectionArgs.isEmpty() ? null : selectionArgs.toArray(new String[0]);
    }
}
