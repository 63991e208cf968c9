/*
 * Stand-in for Realm: base of the model classes. Its own field is transient, so Gson leaves it out
 * when it serialises model objects.
 */
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {

    /** The realm that stores this object; null while it is unmanaged. */
    transient Realm realm;

    public RealmObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public boolean isManaged() {
        return realm != null;
    }

    /**
     * @return false once this managed object is deleted or replaced by another with its primary key;
     * true for an unmanaged object
     */
    public boolean isValid() {
        return realm == null || realm.holds(this);
    }

    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("An unmanaged object is not in a realm.");
        }
        realm.remove(this);
    }

    public static boolean isValid(RealmModel object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }
}
