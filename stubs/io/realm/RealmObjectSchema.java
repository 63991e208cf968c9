/*
 * Stand-in for Realm: the schema of one model class, written as the columns of its table.
 */
package io.realm;

import io.realm.internal.Table;

public class RealmObjectSchema {

    private final Table table;

    RealmObjectSchema(Table table) {
        this.table = table;
    }

    /**
     * Adds a field as a column of the class's table; a field that is not required may hold null.
     */
    public RealmObjectSchema add(String fieldName, RealmFieldType fieldType, boolean primaryKey, boolean indexed, boolean required) {
        long column = table.addColumn(fieldType, fieldName, !required);
        if (indexed) {
            table.addSearchIndex(column);
        }
        if (primaryKey) {
            table.setPrimaryKey(column);
        }
        return this;
    }
}
