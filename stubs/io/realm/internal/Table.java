/*
 * Stand-in for Realm: a plain in-memory table of typed, named columns and rows of values, with an
 * optional primary key column. The static native* members address a table by the number that
 * getNativePtr() hands out.
 */
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.List;

public class Table {

    public static final long NO_MATCH = -1;

    /** Every table created in the process; a table's native pointer is its index here. */
    private static final List<Table> TABLES = new ArrayList<>();

    private final String name;
    private final long nativePtr;
    private final List<String> columnNames = new ArrayList<>();
    private final List<RealmFieldType> columnTypes = new ArrayList<>();
    private final List<Boolean> columnNullable = new ArrayList<>();
    private final List<Boolean> columnIndexed = new ArrayList<>();
    private final List<List<Object>> rows = new ArrayList<>();
    private long primaryKey = NO_MATCH;

    Table(String name) {
        this.name = name;
        synchronized (TABLES) {
            nativePtr = TABLES.size();
            TABLES.add(this);
        }
    }

    private static Table byPtr(long nativePtr) {
        synchronized (TABLES) {
            return TABLES.get((int) nativePtr);
        }
    }

    public String getName() {
        return name;
    }

    public long getNativePtr() {
        return nativePtr;
    }

    /**
     * Adds a column; rows already present get the column's default value.
     *
     * @return the new column's index
     */
    public long addColumn(RealmFieldType type, String columnName, boolean nullable) {
        columnNames.add(columnName);
        columnTypes.add(type);
        columnNullable.add(nullable);
        columnIndexed.add(false);
        for (List<Object> row : rows) {
            row.add(defaultValue(columnNames.size() - 1));
        }
        return columnNames.size() - 1;
    }

    public void addSearchIndex(long columnIndex) {
        columnIndexed.set((int) columnIndex, true);
    }

    public void setPrimaryKey(long columnIndex) {
        primaryKey = columnIndex;
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    /**
     * @return the index of the named column, or NO_MATCH
     */
    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public boolean isColumnNullable(long columnIndex) {
        return columnNullable.get((int) columnIndex);
    }

    public boolean hasSearchIndex(long columnIndex) {
        return columnIndexed.get((int) columnIndex);
    }

    public boolean hasPrimaryKey() {
        return primaryKey != NO_MATCH;
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    public long findFirstNull(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    /**
     * @return the index of the first row holding value in the column, or NO_MATCH
     */
    long findFirst(long columnIndex, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            Object stored = rows.get(i).get((int) columnIndex);
            if (value == null ? stored == null : value.equals(stored)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    /**
     * Appends a row holding each column's default value: null in nullable columns, else 0, false or "".
     *
     * @return the new row's index
     */
    long addEmptyRow() {
        List<Object> row = new ArrayList<>();
        for (int column = 0; column < columnNames.size(); column++) {
            row.add(defaultValue(column));
        }
        rows.add(row);
        return rows.size() - 1;
    }

    private Object defaultValue(int columnIndex) {
        if (columnNullable.get(columnIndex)) {
            return null;
        }
        switch (columnTypes.get(columnIndex)) {
            case DOUBLE:
                return 0d;
            case BOOLEAN:
                return false;
            default:
                return "";
        }
    }

    Object get(long columnIndex, long rowIndex) {
        return rows.get((int) rowIndex).get((int) columnIndex);
    }

    void set(long columnIndex, long rowIndex, Object value) {
        rows.get((int) rowIndex).set((int) columnIndex, value);
    }

    public Row getUncheckedRow(long rowIndex) {
        return new Row(this, rowIndex);
    }

    // The trailing flag of the setters tells whether the value is a default one; a default value is
    // stored like any other.

    public void setDouble(long columnIndex, long rowIndex, double value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        set(columnIndex, rowIndex, null);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) {
        return byPtr(nativeTablePtr).findFirst(columnIndex, null);
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        return byPtr(nativeTablePtr).findFirst(columnIndex, value);
    }

    public static void nativeSetDouble(long nativeTablePtr, long columnIndex, long rowIndex, double value, boolean isDefault) {
        byPtr(nativeTablePtr).set(columnIndex, rowIndex, value);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        byPtr(nativeTablePtr).set(columnIndex, rowIndex, value);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        byPtr(nativeTablePtr).set(columnIndex, rowIndex, null);
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        byPtr(nativeTablePtr).set(columnIndex, rowIndex, value);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmException("Primary key value already exists: " + value);
    }
}
