/*
 * Stand-in for Realm: Realm's engine is native code with no JVM build, so this realm is an in-memory
 * object store that keeps the model objects themselves for the app's process. Objects are stored per
 * class, keyed by their @PrimaryKey field, in insertion order; queries match field values by
 * reflection. The tables behind getTable and createObjectInternal serve the generated
 * io.realm.*RealmProxy classes only.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    private static Realm defaultInstance;

    /** The schema, and the column indexes of each model class. */
    final RealmSchema schema;
    private final Map<Class<?>, Map<Object, RealmObject>> objects = new HashMap<>();

    private Realm(SharedRealm sharedRealm) {
        super(sharedRealm);
        schema = new RealmSchema(sharedRealm);
    }

    /**
     * Opens the default realm of the process, once; later calls keep the stored objects.
     */
    public static synchronized void init(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new Realm(new SharedRealm(new File(context.getFilesDir(), "default.realm").getPath()));
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using the default realm.");
        }
        return defaultInstance;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    /**
     * Stores the object itself, which becomes managed; an object stored earlier with the same primary
     * key is replaced in its place and is no longer valid.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        objectsOf(object.getClass()).put(primaryKey(object), object);
        object.realm = this;
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> all = new ArrayList<>();
        for (RealmObject object : objectsOf(clazz).values()) {
            all.add(clazz.cast(object));
        }
        return new RealmQuery<>(all);
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends RealmObject> clazz) {
        objectsOf(clazz).clear();
    }

    boolean holds(RealmObject object) {
        return objectsOf(object.getClass()).get(primaryKey(object)) == object;
    }

    void remove(RealmObject object) {
        if (holds(object)) {
            objectsOf(object.getClass()).remove(primaryKey(object));
        }
    }

    private Map<Object, RealmObject> objectsOf(Class<?> clazz) {
        Map<Object, RealmObject> stored = objects.get(clazz);
        if (stored == null) {
            stored = new LinkedHashMap<>();
            objects.put(clazz, stored);
        }
        return stored;
    }

    private static Object primaryKey(RealmObject object) {
        for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return read(field, object);
                }
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey field");
    }

    /** The value of the named field of object, declared in its class or a superclass. */
    static Object fieldValue(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return read(c.getDeclaredField(fieldName), object);
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no field " + fieldName);
    }

    private static Object read(Field field, Object object) {
        field.setAccessible(true);
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    /** The table of a model class, with its schema. */
    Table getTable(Class<? extends RealmModel> clazz) {
        schema.getColumnInfo(clazz);
        return sharedRealm.getTable(RealmSchema.tableName(clazz.getSimpleName()));
    }

    /**
     * Creates the row of a new object with the given primary key and returns the class's proxy
     * object bound to it.
     */
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = getTable(clazz);
        long rowIndex = OsObject.createRowWithPrimaryKey(sharedRealm, table, primaryKeyValue);
        RealmObjectContext context = objectContext.get();
        try {
            context.set(this, table.getUncheckedRow(rowIndex), schema.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
            return clazz.cast(RealmSchema.proxyClass(clazz).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot create a " + clazz.getName() + ": " + e);
        } finally {
            context.clear();
        }
    }
}
