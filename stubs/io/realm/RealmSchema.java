/*
 * Stand-in for Realm: the model classes of a realm, each kept as the table "class_<name>". A class's
 * schema and column indexes come from its generated proxy class (io.realm.<name>RealmProxy).
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.SharedRealm;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final SharedRealm sharedRealm;
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();

    RealmSchema(SharedRealm sharedRealm) {
        this.sharedRealm = sharedRealm;
    }

    static String tableName(String className) {
        return "class_" + className;
    }

    static Class<?> proxyClass(Class<?> modelClass) throws ClassNotFoundException {
        return Class.forName("io.realm." + modelClass.getSimpleName() + "RealmProxy");
    }

    public boolean contains(String className) {
        return sharedRealm.hasTable(tableName(className));
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema(sharedRealm.getTable(tableName(className)));
    }

    public RealmObjectSchema get(String className) {
        return contains(className) ? new RealmObjectSchema(sharedRealm.getTable(tableName(className))) : null;
    }

    /**
     * The column indexes of a model class; on first use its proxy creates the class's table and
     * validates it.
     */
    ColumnInfo getColumnInfo(Class<? extends RealmModel> modelClass) {
        ColumnInfo columnInfo = columnInfos.get(modelClass);
        if (columnInfo == null) {
            try {
                Class<?> proxy = proxyClass(modelClass);
                proxy.getMethod("createRealmObjectSchema", RealmSchema.class).invoke(null, this);
                columnInfo = (ColumnInfo) proxy.getMethod("validateTable", SharedRealm.class, boolean.class)
                        .invoke(null, sharedRealm, false);
            } catch (ReflectiveOperationException e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                throw new RealmException("No schema for " + modelClass.getName() + ": " + cause);
            }
            columnInfos.put(modelClass, columnInfo);
        }
        return columnInfo;
    }
}
