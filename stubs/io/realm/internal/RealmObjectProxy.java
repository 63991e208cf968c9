/*
 * Stand-in for Realm: a model object bound to a table row through its ProxyState.
 */
package io.realm.internal;

import io.realm.ProxyState;

public interface RealmObjectProxy {

    /** Binds this object to the row that BaseRealm.objectContext holds for the current thread. */
    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();

    /** An unmanaged copy of a managed object, with the smallest depth at which it was reached. */
    class CacheData<E> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
