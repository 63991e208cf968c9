/*
 * Stand-in for Realm: base of a model class's column indexes in its table. Subclasses hold the
 * indexes, resolve them by name with a(Table, String, RealmFieldType) and copy them with the two
 * other a methods.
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
    protected final long a(Table table, String columnName, RealmFieldType columnType) {
        return table.getColumnIndex(columnName);
    }

    /** A copy of these indexes. */
    protected abstract ColumnInfo a(boolean mutable);

    /** Copies the indexes of src into dst. */
    protected abstract void a(ColumnInfo src, ColumnInfo dst);
}
