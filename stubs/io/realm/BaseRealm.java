/*
 * Stand-in for Realm: what every realm has, its tables (sharedRealm), the thread that opened it
 * (threadId) and the per-thread context through which a new proxy object finds its row.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

import java.util.List;

public abstract class BaseRealm {

    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    /** Id of the thread that opened this realm. */
    final long threadId;
    final SharedRealm sharedRealm;

    BaseRealm(SharedRealm sharedRealm) {
        threadId = Thread.currentThread().getId();
        this.sharedRealm = sharedRealm;
    }

    /**
     * Checks that this realm is used on the thread that opened it.
     */
    void checkIfValid() {
        if (Thread.currentThread().getId() != threadId) {
            throw new IllegalStateException("Realm access from a thread other than the one that opened it.");
        }
    }

    public String getPath() {
        return sharedRealm.getPath();
    }

    /**
     * The row, column indexes and options that a proxy object being constructed on this thread takes.
     */
    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        BaseRealm getRealm() {
            return realm;
        }

        Row getRow() {
            return row;
        }

        ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        List<String> getExcludeFields() {
            return excludeFields;
        }

        void clear() {
            set(null, null, null, false, null);
        }
    }
}
