/*
 * Stand-in for Realm: base of a model class's column indexes in its table. Subclasses hold the
 * indexes, resolve them by name with addColumnDetails(Table, String, RealmFieldType) and copy them
 * with the two copy methods.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

public abstract class ColumnInfo {

    protected ColumnInfo(int columnCount) {
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
    }

    /**
     * @return the index of the named column in table, or Table.NO_MATCH; the caller checks the
     * column's type against columnType
     */
    protected final long addColumnDetails(Table table, String columnName, RealmFieldType columnType) {
        return table.getColumnIndex(columnName);
    }

    /** A copy of these indexes. */
    protected abstract ColumnInfo copy(boolean mutable);

    /** Copies the indexes of src into dst. */
    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
