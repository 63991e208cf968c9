/*
 * Stand-in for Realm: one row of an in-memory Table, read and written by column index.
 */
package io.realm.internal;

/**
 * Unlike Realm's native rows, holds just its table and index, reading and writing the table's Java
 * value lists.
 */
public class Row {

    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public String getString(long columnIndex) {
        return (String) table.get(columnIndex, index);
    }

    public double getDouble(long columnIndex) {
        return (Double) table.get(columnIndex, index);
    }

    public boolean getBoolean(long columnIndex) {
        return (Boolean) table.get(columnIndex, index);
    }

    public void setString(long columnIndex, String value) {
        table.set(columnIndex, index, value);
    }

    public void setDouble(long columnIndex, double value) {
        table.set(columnIndex, index, value);
    }

    public void setBoolean(long columnIndex, boolean value) {
        table.set(columnIndex, index, value);
    }

    public void setNull(long columnIndex) {
        table.set(columnIndex, index, null);
    }
}
