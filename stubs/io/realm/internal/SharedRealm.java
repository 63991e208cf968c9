/*
 * Stand-in for Realm: the tables of one realm, by name, kept in memory.
 */
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public class SharedRealm {

    private final String path;
    private final Map<String, Table> tables = new HashMap<>();

    public SharedRealm(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * @return the named table, created empty when the realm has none of that name
     */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name);
            tables.put(name, table);
        }
        return table;
    }
}
