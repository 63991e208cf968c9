/*
 * Stand-in for Realm: a query over the stored objects of one class, narrowed by field values.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final List<E> matches;

    RealmQuery(List<E> objects) {
        matches = objects;
    }

    /** Keeps the objects whose named field equals value. */
    public RealmQuery<E> equalTo(String fieldName, Object value) {
        keep(fieldName, value, true);
        return this;
    }

    /** Keeps the objects whose named field differs from value. */
    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        keep(fieldName, value, false);
        return this;
    }

    private void keep(String fieldName, Object value, boolean equal) {
        for (Iterator<E> it = matches.iterator(); it.hasNext(); ) {
            Object fieldValue = Realm.fieldValue(it.next(), fieldName);
            if ((value == null ? fieldValue == null : value.equals(fieldValue)) != equal) {
                it.remove();
            }
        }
    }

    /** The matching objects, in the order they were stored. */
    public List<E> findAll() {
        return new ArrayList<>(matches);
    }

    /** The first matching object, or null. */
    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }
}
