/*
 * Stand-in for Realm: creates table rows for objects.
 */
package io.realm.internal;

public final class OsObject {

    private OsObject() {
    }

    /**
     * Appends a row to table (a table of sharedRealm) with primaryKeyValue in its primary key column.
     *
     * @return the new row's index
     */
    public static long createRowWithPrimaryKey(SharedRealm sharedRealm, Table table, Object primaryKeyValue) {
        long primaryKey = table.getPrimaryKey();
        if (table.findFirst(primaryKey, primaryKeyValue) != Table.NO_MATCH) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        long rowIndex = table.addEmptyRow();
        table.set(primaryKey, rowIndex, primaryKeyValue);
        return rowIndex;
    }
}
