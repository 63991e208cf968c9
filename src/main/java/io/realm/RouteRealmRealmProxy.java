/*
 * Binds the RouteRealm model to a Realm table named class_RouteRealm, so that each proxy instance
 * reads and writes its 17 fields directly on one row. It does this through column indexes held in
 * RouteRealmColumnInfo. realm$injectObjectContext must fill proxyState and columnInfo from the
 * thread's object context before any accessor runs, because every accessor dereferences both.
 * validateTable checks a stored table against the expected 17 columns and returns a
 * RouteRealmColumnInfo, while createRealmObjectSchema declares the same columns for a schema that
 * lacks them. copyOrUpdate, copy and update turn unmanaged objects into managed ones, and insert
 * and insertOrUpdate write rows through native table calls without building proxies.
 * createDetachedCopy goes the other way, into a plain unmanaged object.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class RouteRealmRealmProxy extends com.lanlarel.trackntravel.realm.model.RouteRealm
    implements RealmObjectProxy, RouteRealmRealmProxyInterface {

    /**
     * Holds one column index per persisted field, each resolved by field name. The accessors pass
     * these indexes to Row, and the static writers pass them to native Table calls, so a wrong
     * value here reads or writes the wrong column.
     */
    static final class RouteRealmColumnInfo extends ColumnInfo {
        /**
         * Each index below is filled by name in the table constructor and duplicated in
         * copy(ColumnInfo, ColumnInfo). A new field needs an entry in both places, plus one in
         * FIELD_NAMES, createRealmObjectSchema and validateTable.
         */
        long idColumn;
        long srcLatitudeColumn;
        long srcLongitudeColumn;
        long destLatitudeColumn;
        long destLongitudeColumn;
        long routeTitleColumn;
        long srcAddressColumn;
        long destAddressColumn;
        long routeDescriptionColumn;
        long createdDateColumn;
        long updatedDateColumn;
        long landmarkRealmColumn;
        long trackingPointsRealmColumn;
        long routeStatusColumn;
        long durationColumn;
        long distanceColumn;
        long isSelectedColumn;

        /**
         * Resolves each field name to its index in the given table and records the expected type
         * with addColumnDetails; the realm argument is not read in this body.
         */
        RouteRealmColumnInfo(SharedRealm realm, Table table) {
            // The 17 here matches the number of addColumnDetails calls below and the exact column
            // count that validateTable demands.
            super(17);
            this.idColumn = this.addColumnDetails(table, "id", RealmFieldType.STRING);
            this.srcLatitudeColumn = this.addColumnDetails(table, "srcLatitude", RealmFieldType.DOUBLE);
            this.srcLongitudeColumn = this.addColumnDetails(table, "srcLongitude", RealmFieldType.DOUBLE);
            this.destLatitudeColumn = this.addColumnDetails(table, "destLatitude", RealmFieldType.DOUBLE);
            this.destLongitudeColumn = this.addColumnDetails(table, "destLongitude", RealmFieldType.DOUBLE);
            this.routeTitleColumn = this.addColumnDetails(table, "routeTitle", RealmFieldType.STRING);
            this.srcAddressColumn = this.addColumnDetails(table, "srcAddress", RealmFieldType.STRING);
            this.destAddressColumn = this.addColumnDetails(table, "destAddress", RealmFieldType.STRING);
            this.routeDescriptionColumn = this.addColumnDetails(table, "routeDescription", RealmFieldType.STRING);
            this.createdDateColumn = this.addColumnDetails(table, "createdDate", RealmFieldType.STRING);
            this.updatedDateColumn = this.addColumnDetails(table, "updatedDate", RealmFieldType.STRING);
            this.landmarkRealmColumn = this.addColumnDetails(table, "landmarkRealm", RealmFieldType.STRING);
            this.trackingPointsRealmColumn = this.addColumnDetails(table, "trackingPointsRealm", RealmFieldType.STRING);
            this.routeStatusColumn = this.addColumnDetails(table, "routeStatus", RealmFieldType.STRING);
            this.durationColumn = this.addColumnDetails(table, "duration", RealmFieldType.DOUBLE);
            this.distanceColumn = this.addColumnDetails(table, "distance", RealmFieldType.DOUBLE);
            this.isSelectedColumn = this.addColumnDetails(table, "isSelected", RealmFieldType.BOOLEAN);
        }

        /**
         * Copy constructor reached through the copy(boolean) override. The index values come from
         * src, and the mutable flag goes to the base class as given.
         */
        RouteRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Copies the 17 indexes through the copy(ColumnInfo, ColumnInfo) override below.
            copy(src, this);
        }

        /**
         * Produces an independent instance carrying this instance's indexes, with mutability
         * chosen by the caller and passed through to the base class.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RouteRealmColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both casts assume RouteRealmColumnInfo arguments; any other ColumnInfo subclass
            // makes this throw ClassCastException before any index is copied.
            final RouteRealmColumnInfo srcInfo = (RouteRealmColumnInfo) src;
            final RouteRealmColumnInfo dstInfo = (RouteRealmColumnInfo) dst;
            // The assignments are independent of each other, so their order does not matter. A
            // field left out of this list would keep whatever value dst already had instead of
            // src's index.
            dstInfo.idColumn = srcInfo.idColumn;
            dstInfo.srcLatitudeColumn = srcInfo.srcLatitudeColumn;
            dstInfo.srcLongitudeColumn = srcInfo.srcLongitudeColumn;
            dstInfo.destLatitudeColumn = srcInfo.destLatitudeColumn;
            dstInfo.destLongitudeColumn = srcInfo.destLongitudeColumn;
            dstInfo.routeTitleColumn = srcInfo.routeTitleColumn;
            dstInfo.srcAddressColumn = srcInfo.srcAddressColumn;
            dstInfo.destAddressColumn = srcInfo.destAddressColumn;
            dstInfo.routeDescriptionColumn = srcInfo.routeDescriptionColumn;
            dstInfo.createdDateColumn = srcInfo.createdDateColumn;
            dstInfo.updatedDateColumn = srcInfo.updatedDateColumn;
            dstInfo.landmarkRealmColumn = srcInfo.landmarkRealmColumn;
            dstInfo.trackingPointsRealmColumn = srcInfo.trackingPointsRealmColumn;
            dstInfo.routeStatusColumn = srcInfo.routeStatusColumn;
            dstInfo.durationColumn = srcInfo.durationColumn;
            dstInfo.distanceColumn = srcInfo.distanceColumn;
            dstInfo.isSelectedColumn = srcInfo.isSelectedColumn;
        }
    }

    /**
     * Field names in the same order as the columns declared in RouteRealmColumnInfo and
     * createRealmObjectSchema, handed out read-only by getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("srcLatitude");
        fieldNames.add("srcLongitude");
        fieldNames.add("destLatitude");
        fieldNames.add("destLongitude");
        fieldNames.add("routeTitle");
        fieldNames.add("srcAddress");
        fieldNames.add("destAddress");
        fieldNames.add("routeDescription");
        fieldNames.add("createdDate");
        fieldNames.add("updatedDate");
        fieldNames.add("landmarkRealm");
        fieldNames.add("trackingPointsRealm");
        fieldNames.add("routeStatus");
        fieldNames.add("duration");
        fieldNames.add("distance");
        fieldNames.add("isSelected");
        // Because the list is wrapped as unmodifiable, any attempt by a caller of getFieldNames to
        // change it throws UnsupportedOperationException, and the shared list stays the same for
        // every caller.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indexes for the bound row's table, set once by realm$injectObjectContext and read by
     * every getter and setter of this instance.
     */
    private RouteRealmColumnInfo columnInfo;
    /**
     * Carries the owning Realm, the bound row, the default-value flag and the excluded field list
     * for this object. It stays null until realm$injectObjectContext runs.
     */
    private ProxyState<com.lanlarel.trackntravel.realm.model.RouteRealm> proxyState;

    /**
     * Relies on proxyState having been set by realm$injectObjectContext before this body runs;
     * otherwise the call below throws NullPointerException. Marking construction finished switches
     * every setter from its construction branch to normal row writes.
     */
    RouteRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns at once if the object was already bound, so repeated calls keep the first row,
        // Realm and column info.
        if (this.proxyState != null) {
            return;
        }

        // Reads the thread-local context that callers fill with objectContext.set just before
        // constructing a proxy. Every value is copied out here, which is why callers can clear the
        // context in a finally block right after the constructor returns.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context currently holds the RouteRealmColumnInfo for this class, as
        // the callers below supply through realm.schema.getColumnInfo.
        this.columnInfo = (RouteRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.lanlarel.trackntravel.realm.model.RouteRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Each getter calls checkIfValid before touching the row, so any failure that check raises
        // comes before the column is read.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColumn);
    }

    @Override
    public void realmSet$id(String value) {
        // During construction the id comes from the key passed when the row was made
        // (createObjectInternal or createRowWithPrimaryKey below). Any value the model's own
        // initialisation assigns here is therefore dropped, whatever the default-value flag says.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after the object is created.
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction every call throws after the validity check, even when the value
        // equals the stored id. This is why copy, update and copyOrUpdate never call this setter
        // on a managed object.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$srcLatitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.srcLatitudeColumn);
    }

    @Override
    public void realmSet$srcLatitude(double value) {
        // While under construction, a value is stored only if the context allowed default values.
        // With the flag false the setter returns without writing, so the row keeps what row
        // creation gave it.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // During construction the write goes through the row's Table with the row index, with
            // true as the final argument; the static insert methods below pass false in that
            // position.
            row.getTable().setDouble(columnInfo.srcLatitudeColumn, row.getIndex(), value, true);
            return;
        }
        // After construction the Realm is validated first and then the bound row is written, so a
        // write on an object whose Realm fails checkIfValid never reaches the row.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.srcLatitudeColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$srcLongitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.srcLongitudeColumn);
    }

    @Override
    public void realmSet$srcLongitude(double value) {
        // Follows the same construction rule as srcLatitude: when default values are refused, the
        // method returns before any row access.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.srcLongitudeColumn, row.getIndex(), value, true);
            return;
        }
        // The normal write path is used by copy, update and the JSON helpers, which all call
        // setters on a fully constructed managed proxy.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.srcLongitudeColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$destLatitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.destLatitudeColumn);
    }

    @Override
    public void realmSet$destLatitude(double value) {
        // Example: if acceptDefaultValue is true during construction and the model initialiser
        // assigns 0.0, then 0.0 is written to the new row. If it is false, nothing is written and
        // the row keeps its creation value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.destLatitudeColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.destLatitudeColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$destLongitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.destLongitudeColumn);
    }

    @Override
    public void realmSet$destLongitude(double value) {
        // Primitive double setters have no null branch; a null for this field is stopped earlier,
        // in the JSON helpers, with IllegalArgumentException.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.destLongitudeColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.destLongitudeColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$routeTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.routeTitleColumn);
    }

    @Override
    public void realmSet$routeTitle(String value) {
        // String setters add a null branch to the same construction rule, because the value is
        // passed to setNull instead of setString when it is null.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null value during construction goes to Table.setNull with the row index; setString
            // is only ever given non-null strings.
            if (value == null) {
                row.getTable().setNull(columnInfo.routeTitleColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.routeTitleColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction null is handled the same way on the bound row. This is how copy and
        // update carry a null string from the source object into the column.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.routeTitleColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.routeTitleColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$srcAddress() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.srcAddressColumn);
    }

    @Override
    public void realmSet$srcAddress(String value) {
        // Same pattern as routeTitle: construction writes go through the Table and respect the
        // default-value flag, and later writes go through the Row after the validity check.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.srcAddressColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.srcAddressColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.srcAddressColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.srcAddressColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$destAddress() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.destAddressColumn);
    }

    @Override
    public void realmSet$destAddress(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.destAddressColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.destAddressColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.destAddressColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.destAddressColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$routeDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.routeDescriptionColumn);
    }

    @Override
    public void realmSet$routeDescription(String value) {
        // The column is nullable, as validateTable requires, so clearing the description with null
        // is accepted here.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.routeDescriptionColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.routeDescriptionColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.routeDescriptionColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.routeDescriptionColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$createdDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.createdDateColumn);
    }

    @Override
    public void realmSet$createdDate(String value) {
        // The date is stored as the string given, with no parsing or format check in this setter.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdDateColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.createdDateColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdDateColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.createdDateColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$updatedDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.updatedDateColumn);
    }

    @Override
    public void realmSet$updatedDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updatedDateColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.updatedDateColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updatedDateColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.updatedDateColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$landmarkRealm() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.landmarkRealmColumn);
    }

    @Override
    public void realmSet$landmarkRealm(String value) {
        // Stored in a STRING column, as createRealmObjectSchema declares, so the value is written
        // exactly as passed.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.landmarkRealmColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.landmarkRealmColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.landmarkRealmColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.landmarkRealmColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$trackingPointsRealm() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.trackingPointsRealmColumn);
    }

    @Override
    public void realmSet$trackingPointsRealm(String value) {
        // Also a STRING column; whatever text the caller builds is stored unchanged, and null
        // clears the column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.trackingPointsRealmColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.trackingPointsRealmColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.trackingPointsRealmColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.trackingPointsRealmColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$routeStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.routeStatusColumn);
    }

    @Override
    public void realmSet$routeStatus(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.routeStatusColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.routeStatusColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.routeStatusColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.routeStatusColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$duration() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.durationColumn);
    }

    @Override
    public void realmSet$duration(double value) {
        // During construction the same default-value rule applies to duration; after construction
        // any double, including negative values, is written as given.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.durationColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.durationColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$distance() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.distanceColumn);
    }

    @Override
    public void realmSet$distance(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.distanceColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.distanceColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isSelected() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSelectedColumn);
    }

    @Override
    public void realmSet$isSelected(boolean value) {
        // The boolean setter mirrors the double setters: no null branch, a construction write
        // through the Table, and a validated Row write afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSelectedColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSelectedColumn, value);
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // If the schema already has RouteRealm, its existing entry is returned untouched; the add
        // calls run only when the class is missing.
        if (!realmSchema.contains("RouteRealm")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("RouteRealm");
            // The flags for id are true, true, false, which matches validateTable's checks that id
            // is the primary key, has a search index and stays nullable. The double and boolean
            // fields pass false, false, true and fail validation if nullable; the string fields
            // pass all false.
            realmObjectSchema.add("id", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.add("srcLatitude", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.add("srcLongitude", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.add("destLatitude", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.add("destLongitude", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.add("routeTitle", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("srcAddress", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("destAddress", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("routeDescription", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("createdDate", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("updatedDate", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("landmarkRealm", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("trackingPointsRealm", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("routeStatus", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("duration", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.add("distance", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.add("isSelected", RealmFieldType.BOOLEAN, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.get("RouteRealm");
    }

    public static RouteRealmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Fails at the first mismatch with RealmMigrationNeededException, carrying the file path.
        // The checks run in this order: table presence, column count, primary key, then the
        // presence, type and nullability of each field.
        if (!sharedRealm.hasTable("class_RouteRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RouteRealm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_RouteRealm");
        final long columnCount = table.getColumnCount();
        // Example: 16 columns always throws. 18 columns only logs at debug level when
        // allowExtraColumns is true, and throws otherwise. Exactly 17 skips this block.
        if (columnCount != 17) {
            if (columnCount < 17) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 17 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 17 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 17 but was " + columnCount);
            }
        }
        // Maps every column, including any extra ones, from name to type, so the per-field checks
        // below find each field by name wherever it sits in the table.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the primary-key check because that check compares the table's key column
        // with columnInfo.idColumn.
        final RouteRealmColumnInfo columnInfo = new RouteRealmColumnInfo(sharedRealm, table);

        // A table with no primary key throws. A key on any column other than id also throws, with
        // a message naming the column that currently holds it.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.idColumn) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field id");
            }
        }

        // The id field must exist, be a STRING column, be nullable and carry a search index; each
        // failure has its own message.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // Unlike every other non-string field, id must be nullable here, which matches the
        // null-key lookups done with findFirstNull elsewhere.
        if (!table.isColumnNullable(columnInfo.idColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The index check looks id up by name again through getColumnIndex, rather than using
        // columnInfo.idColumn.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Each remaining field repeats the same three checks in order: present, of the expected
        // type, and with the expected nullability.
        if (!columnTypes.containsKey("srcLatitude")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'srcLatitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("srcLatitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'srcLatitude' in existing Realm file.");
        }
        // Double fields must not be nullable, because their getters return primitive doubles and
        // have no way to report a null.
        if (table.isColumnNullable(columnInfo.srcLatitudeColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'srcLatitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'srcLatitude' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("srcLongitude")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'srcLongitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("srcLongitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'srcLongitude' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.srcLongitudeColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'srcLongitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'srcLongitude' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("destLatitude")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'destLatitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("destLatitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'destLatitude' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.destLatitudeColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'destLatitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'destLatitude' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("destLongitude")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'destLongitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("destLongitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'destLongitude' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.destLongitudeColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'destLongitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'destLongitude' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("routeTitle")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'routeTitle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("routeTitle") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'routeTitle' in existing Realm file.");
        }
        // String fields must be nullable, because their setters store a Java null through setNull.
        if (!table.isColumnNullable(columnInfo.routeTitleColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'routeTitle' is required. Either set @Required to field 'routeTitle' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("srcAddress")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'srcAddress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("srcAddress") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'srcAddress' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.srcAddressColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'srcAddress' is required. Either set @Required to field 'srcAddress' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("destAddress")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'destAddress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("destAddress") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'destAddress' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.destAddressColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'destAddress' is required. Either set @Required to field 'destAddress' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("routeDescription")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'routeDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("routeDescription") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'routeDescription' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.routeDescriptionColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'routeDescription' is required. Either set @Required to field 'routeDescription' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("createdDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'createdDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("createdDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'createdDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.createdDateColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'createdDate' is required. Either set @Required to field 'createdDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("updatedDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'updatedDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("updatedDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'updatedDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.updatedDateColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'updatedDate' is required. Either set @Required to field 'updatedDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("landmarkRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'landmarkRealm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("landmarkRealm") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'landmarkRealm' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.landmarkRealmColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'landmarkRealm' is required. Either set @Required to field 'landmarkRealm' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("trackingPointsRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'trackingPointsRealm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("trackingPointsRealm") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'trackingPointsRealm' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.trackingPointsRealmColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'trackingPointsRealm' is required. Either set @Required to field 'trackingPointsRealm' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("routeStatus")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'routeStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("routeStatus") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'routeStatus' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.routeStatusColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'routeStatus' is required. Either set @Required to field 'routeStatus' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("duration")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'duration' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("duration") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'duration' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.durationColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'duration' does support null values in the existing Realm file. Use corresponding boxed type for field 'duration' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("distance")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'distance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("distance") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'distance' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.distanceColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'distance' does support null values in the existing Realm file. Use corresponding boxed type for field 'distance' or migrate using RealmObjectSchema.setNullable().");
        }
        // The boolean field follows the double rule: present, BOOLEAN typed and not nullable.
        if (!columnTypes.containsKey("isSelected")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isSelected' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isSelected") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isSelected' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isSelectedColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isSelected' does support null values in the existing Realm file. Use corresponding boxed type for field 'isSelected' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only after every one of the 17 fields has passed its checks.
        return columnInfo;
    }

    public static String getTableName() {
        // Must match the table name that validateTable checks for.
        return "class_RouteRealm";
    }

    public static List<String> getFieldNames() {
        // Returns the same shared unmodifiable list on each call, not a new copy.
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static com.lanlarel.trackntravel.realm.model.RouteRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // No field is excluded for JSON input, so a newly created row goes through the normal
        // creation path for all columns.
        final List<String> excludeFields = Collections.emptyList();
        com.lanlarel.trackntravel.realm.model.RouteRealm obj = null;
        // With update true, an existing row whose id equals the JSON id is wrapped in a proxy. A
        // JSON null or absent id instead matches a row with a null id, because org.json's isNull
        // is also true for a missing key. If nothing matches, obj stays null and a new row is
        // created below.
        if (update) {
            Table table = realm.getTable(com.lanlarel.trackntravel.realm.model.RouteRealm.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
                if (rowIndex != Table.NO_MATCH) {
                    // The thread-local context is filled just before construction so
                    // realm$injectObjectContext can bind the new proxy to the found row. It is
                    // cleared in finally, even if construction throws, so a later construction
                    // cannot pick up this row.
                    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                    try {
                        // The fourth argument false refuses default values, so the model's
                        // initialisers cannot overwrite the stored fields of the existing row
                        // while the proxy is being built.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.lanlarel.trackntravel.realm.model.RouteRealm.class), false, Collections.<String> emptyList());
                        obj = new io.realm.RouteRealmRealmProxy();
                    } finally {
                        objectContext.clear();
                    }
                }
            } else {
                long rowIndex = table.findFirstNull(pkColumnIndex);
                if (rowIndex != Table.NO_MATCH) {
                    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.lanlarel.trackntravel.realm.model.RouteRealm.class), false, Collections.<String> emptyList());
                        obj = new io.realm.RouteRealmRealmProxy();
                    } finally {
                        objectContext.clear();
                    }
                }
            }
        }
        // Only the creation path needs the key. A JSON object without id throws, a JSON null id
        // creates a row with a null key, and any other value is read as a string.
        if (obj == null) {
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                // Passing true lets the model's default values reach the new row during
                // construction; copy passes false instead.
                obj = (io.realm.RouteRealmRealmProxy) realm.createObjectInternal(com.lanlarel.trackntravel.realm.model.RouteRealm.class, null, true, excludeFields);
            } else {
                obj = (io.realm.RouteRealmRealmProxy) realm.createObjectInternal(com.lanlarel.trackntravel.realm.model.RouteRealm.class, json.getString("id"), true, excludeFields);
            }
        }
        // A field is applied only when its key is present, so an absent key keeps the row's
        // current or default value. A null for a double or boolean field throws, and any fields
        // already set on the row keep their new values.
        if (json.has("srcLatitude")) {
            if (json.isNull("srcLatitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'srcLatitude' to null.");
            } else {
                ((RouteRealmRealmProxyInterface) obj).realmSet$srcLatitude((double) json.getDouble("srcLatitude"));
            }
        }
        // json.getDouble also parses a numeric string such as "12.5", following org.json; a
        // non-numeric value throws JSONException.
        if (json.has("srcLongitude")) {
            if (json.isNull("srcLongitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'srcLongitude' to null.");
            } else {
                ((RouteRealmRealmProxyInterface) obj).realmSet$srcLongitude((double) json.getDouble("srcLongitude"));
            }
        }
        if (json.has("destLatitude")) {
            if (json.isNull("destLatitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'destLatitude' to null.");
            } else {
                ((RouteRealmRealmProxyInterface) obj).realmSet$destLatitude((double) json.getDouble("destLatitude"));
            }
        }
        if (json.has("destLongitude")) {
            if (json.isNull("destLongitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'destLongitude' to null.");
            } else {
                ((RouteRealmRealmProxyInterface) obj).realmSet$destLongitude((double) json.getDouble("destLongitude"));
            }
        }
        // String fields accept a JSON null and clear the column through the setter's setNull
        // branch.
        if (json.has("routeTitle")) {
            if (json.isNull("routeTitle")) {
                ((RouteRealmRealmProxyInterface) obj).realmSet$routeTitle(null);
            } else {
                ((RouteRealmRealmProxyInterface) obj).realmSet$routeTitle((String) json.getString("routeTitle"));
            }
        }
        if (json.has("srcAddress")) {
            if (json.isNull("srcAddress")) {
                ((RouteRealmRealmProxyInterface) obj).realmSet$srcAddress(null);
            } else {
                ((RouteRealmRealmProxyInterface) obj).realmSet$srcAddress((String) json.getString("srcAddress"));
            }
        }
        if (json.has("destAddress")) {
            if (json.isNull("destAddress")) {
                ((RouteRealmRealmProxyInterface) obj).realmSet$destAddress(null);
            } else {
                ((RouteRealmRealmProxyInterface) obj).realmSet$destAddress((String) json.getString("destAddress"));
            }
        }
        if (json.has("routeDescription")) {
            if (json.isNull("routeDescription")) {
                ((RouteRealmRealmProxyInterface) obj).realmSet$routeDescription(null);
            } else {
                ((RouteRealmRealmProxyInterface) obj).realmSet$routeDescription((String) json.getString("routeDescription"));
            }
        }
        if (json.has("createdDate")) {
            if (json.isNull("createdDate")) {
                ((RouteRealmRealmProxyInterface) obj).realmSet$createdDate(null);
            } else {
                ((RouteRealmRealmProxyInterface) obj).realmSet$createdDate((String) json.getString("createdDate"));
            }
        }
        if (json.has("updatedDate")) {
            if (json.isNull("updatedDate")) {
                ((RouteRealmRealmProxyInterface) obj).realmSet$updatedDate(null);
            } else {
                ((RouteRealmRealmProxyInterface) obj).realmSet$updatedDate((String) json.getString("updatedDate"));
            }
        }
        if (json.has("landmarkRealm")) {
            if (json.isNull("landmarkRealm")) {
                ((RouteRealmRealmProxyInterface) obj).realmSet$landmarkRealm(null);
            } else {
                ((RouteRealmRealmProxyInterface) obj).realmSet$landmarkRealm((String) json.getString("landmarkRealm"));
            }
        }
        if (json.has("trackingPointsRealm")) {
            if (json.isNull("trackingPointsRealm")) {
                ((RouteRealmRealmProxyInterface) obj).realmSet$trackingPointsRealm(null);
            } else {
                ((RouteRealmRealmProxyInterface) obj).realmSet$trackingPointsRealm((String) json.getString("trackingPointsRealm"));
            }
        }
        if (json.has("routeStatus")) {
            if (json.isNull("routeStatus")) {
                ((RouteRealmRealmProxyInterface) obj).realmSet$routeStatus(null);
            } else {
                ((RouteRealmRealmProxyInterface) obj).realmSet$routeStatus((String) json.getString("routeStatus"));
            }
        }
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
            } else {
                ((RouteRealmRealmProxyInterface) obj).realmSet$duration((double) json.getDouble("duration"));
            }
        }
        if (json.has("distance")) {
            if (json.isNull("distance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'distance' to null.");
            } else {
                ((RouteRealmRealmProxyInterface) obj).realmSet$distance((double) json.getDouble("distance"));
            }
        }
        // json.getBoolean also accepts the strings "true" and "false", ignoring case, following
        // org.json; any other value throws JSONException.
        if (json.has("isSelected")) {
            if (json.isNull("isSelected")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSelected' to null.");
            } else {
                ((RouteRealmRealmProxyInterface) obj).realmSet$isSelected((boolean) json.getBoolean("isSelected"));
            }
        }
        // Both paths return a managed proxy, and any field whose key the JSON omitted is left as
        // it was.
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.lanlarel.trackntravel.realm.model.RouteRealm createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Records whether an id key appeared at all. A JSON null id still counts, so an object
        // with only "id": null passes the check at the end.
        boolean jsonHasPrimaryKey = false;
        // A plain unmanaged RouteRealm is filled first and copied into the Realm only after the
        // whole object has been read, so a failure partway through the stream creates no row in
        // this call.
        final com.lanlarel.trackntravel.realm.model.RouteRealm obj = new com.lanlarel.trackntravel.realm.model.RouteRealm();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek is checked before reading because nextString fails on a NULL token;
                // skipValue consumes the null instead.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RouteRealmRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((RouteRealmRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("srcLatitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, which leaves the reader
                    // positioned inside the object for any caller that catches the exception.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'srcLatitude' to null.");
                } else {
                    ((RouteRealmRealmProxyInterface) obj).realmSet$srcLatitude((double) reader.nextDouble());
                }
            } else if (name.equals("srcLongitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'srcLongitude' to null.");
                } else {
                    ((RouteRealmRealmProxyInterface) obj).realmSet$srcLongitude((double) reader.nextDouble());
                }
            } else if (name.equals("destLatitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'destLatitude' to null.");
                } else {
                    ((RouteRealmRealmProxyInterface) obj).realmSet$destLatitude((double) reader.nextDouble());
                }
            } else if (name.equals("destLongitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'destLongitude' to null.");
                } else {
                    ((RouteRealmRealmProxyInterface) obj).realmSet$destLongitude((double) reader.nextDouble());
                }
            } else if (name.equals("routeTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RouteRealmRealmProxyInterface) obj).realmSet$routeTitle(null);
                } else {
                    ((RouteRealmRealmProxyInterface) obj).realmSet$routeTitle((String) reader.nextString());
                }
            } else if (name.equals("srcAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RouteRealmRealmProxyInterface) obj).realmSet$srcAddress(null);
                } else {
                    ((RouteRealmRealmProxyInterface) obj).realmSet$srcAddress((String) reader.nextString());
                }
            } else if (name.equals("destAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RouteRealmRealmProxyInterface) obj).realmSet$destAddress(null);
                } else {
                    ((RouteRealmRealmProxyInterface) obj).realmSet$destAddress((String) reader.nextString());
                }
            } else if (name.equals("routeDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RouteRealmRealmProxyInterface) obj).realmSet$routeDescription(null);
                } else {
                    ((RouteRealmRealmProxyInterface) obj).realmSet$routeDescription((String) reader.nextString());
                }
            } else if (name.equals("createdDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RouteRealmRealmProxyInterface) obj).realmSet$createdDate(null);
                } else {
                    ((RouteRealmRealmProxyInterface) obj).realmSet$createdDate((String) reader.nextString());
                }
            } else if (name.equals("updatedDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RouteRealmRealmProxyInterface) obj).realmSet$updatedDate(null);
                } else {
                    ((RouteRealmRealmProxyInterface) obj).realmSet$updatedDate((String) reader.nextString());
                }
            } else if (name.equals("landmarkRealm")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RouteRealmRealmProxyInterface) obj).realmSet$landmarkRealm(null);
                } else {
                    ((RouteRealmRealmProxyInterface) obj).realmSet$landmarkRealm((String) reader.nextString());
                }
            } else if (name.equals("trackingPointsRealm")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RouteRealmRealmProxyInterface) obj).realmSet$trackingPointsRealm(null);
                } else {
                    ((RouteRealmRealmProxyInterface) obj).realmSet$trackingPointsRealm((String) reader.nextString());
                }
            } else if (name.equals("routeStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RouteRealmRealmProxyInterface) obj).realmSet$routeStatus(null);
                } else {
                    ((RouteRealmRealmProxyInterface) obj).realmSet$routeStatus((String) reader.nextString());
                }
            } else if (name.equals("duration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
                } else {
                    ((RouteRealmRealmProxyInterface) obj).realmSet$duration((double) reader.nextDouble());
                }
            } else if (name.equals("distance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'distance' to null.");
                } else {
                    ((RouteRealmRealmProxyInterface) obj).realmSet$distance((double) reader.nextDouble());
                }
            } else if (name.equals("isSelected")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSelected' to null.");
                } else {
                    ((RouteRealmRealmProxyInterface) obj).realmSet$isSelected((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys, including nested objects or arrays, are skipped whole, so the loop
                // stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Example: an object with only "routeTitle": "A" reads the title, reaches endObject, then
        // throws here because no id key was seen.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The row is created only here, through copyToRealm, after the stream has been fully
        // consumed.
        return realm.copyToRealm(obj);
    }

    public static com.lanlarel.trackntravel.realm.model.RouteRealm copyOrUpdate(Realm realm, com.lanlarel.trackntravel.realm.model.RouteRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A managed object from a Realm on another thread is refused before anything else, since
        // Realm objects cannot be used across threads.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm with the same file path is returned as is, with no
        // copy and no update.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // Fetched up front and reused when the update lookup binds a found row to a new proxy.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each unmanaged input to its managed result for one operation, so an
        // object met twice yields the same managed proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.lanlarel.trackntravel.realm.model.RouteRealm) cachedRealmObject;
        } else {
            com.lanlarel.trackntravel.realm.model.RouteRealm realmObject = null;
            // canUpdate starts from update and drops to false when no row carries the object's id,
            // so an update request for a new id falls through to copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.lanlarel.trackntravel.realm.model.RouteRealm.class);
                long pkColumnIndex = table.getPrimaryKey();
                String value = ((RouteRealmRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                // A null id is looked up with findFirstNull, because the id column is nullable and
                // a string search cannot match null.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // Binds the found row to a new proxy with default values refused, then
                        // caches the proxy before update writes the fields.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.lanlarel.trackntravel.realm.model.RouteRealm.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.RouteRealmRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }

            // Example: with update true and id "r1" already stored, update overwrites every field
            // except id on that row. With update true and "r1" absent, copy creates a new row.
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    public static com.lanlarel.trackntravel.realm.model.RouteRealm copy(Realm realm, com.lanlarel.trackntravel.realm.model.RouteRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Returns the cached proxy when this unmanaged object was already copied earlier in the
        // same operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.lanlarel.trackntravel.realm.model.RouteRealm) cachedRealmObject;
        } else {
            // The id is supplied at row creation, which is why the id setter is never called
            // below. The false argument refuses the model's defaults during construction, so only
            // the values copied afterwards reach the row.
            com.lanlarel.trackntravel.realm.model.RouteRealm realmObject = realm.createObjectInternal(com.lanlarel.trackntravel.realm.model.RouteRealm.class, ((RouteRealmRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String> emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((RouteRealmRealmProxyInterface) realmObject).realmSet$srcLatitude(((RouteRealmRealmProxyInterface) newObject).realmGet$srcLatitude());
            ((RouteRealmRealmProxyInterface) realmObject).realmSet$srcLongitude(((RouteRealmRealmProxyInterface) newObject).realmGet$srcLongitude());
            ((RouteRealmRealmProxyInterface) realmObject).realmSet$destLatitude(((RouteRealmRealmProxyInterface) newObject).realmGet$destLatitude());
            ((RouteRealmRealmProxyInterface) realmObject).realmSet$destLongitude(((RouteRealmRealmProxyInterface) newObject).realmGet$destLongitude());
            ((RouteRealmRealmProxyInterface) realmObject).realmSet$routeTitle(((RouteRealmRealmProxyInterface) newObject).realmGet$routeTitle());
            ((RouteRealmRealmProxyInterface) realmObject).realmSet$srcAddress(((RouteRealmRealmProxyInterface) newObject).realmGet$srcAddress());
            ((RouteRealmRealmProxyInterface) realmObject).realmSet$destAddress(((RouteRealmRealmProxyInterface) newObject).realmGet$destAddress());
            ((RouteRealmRealmProxyInterface) realmObject).realmSet$routeDescription(((RouteRealmRealmProxyInterface) newObject).realmGet$routeDescription());
            ((RouteRealmRealmProxyInterface) realmObject).realmSet$createdDate(((RouteRealmRealmProxyInterface) newObject).realmGet$createdDate());
            ((RouteRealmRealmProxyInterface) realmObject).realmSet$updatedDate(((RouteRealmRealmProxyInterface) newObject).realmGet$updatedDate());
            ((RouteRealmRealmProxyInterface) realmObject).realmSet$landmarkRealm(((RouteRealmRealmProxyInterface) newObject).realmGet$landmarkRealm());
            ((RouteRealmRealmProxyInterface) realmObject).realmSet$trackingPointsRealm(((RouteRealmRealmProxyInterface) newObject).realmGet$trackingPointsRealm());
            ((RouteRealmRealmProxyInterface) realmObject).realmSet$routeStatus(((RouteRealmRealmProxyInterface) newObject).realmGet$routeStatus());
            ((RouteRealmRealmProxyInterface) realmObject).realmSet$duration(((RouteRealmRealmProxyInterface) newObject).realmGet$duration());
            ((RouteRealmRealmProxyInterface) realmObject).realmSet$distance(((RouteRealmRealmProxyInterface) newObject).realmGet$distance());
            ((RouteRealmRealmProxyInterface) realmObject).realmSet$isSelected(((RouteRealmRealmProxyInterface) newObject).realmGet$isSelected());
            // Every field except id has been copied by getter and setter; a null string on the
            // source becomes a null column through the setter's setNull branch.
            return realmObject;
        }
    }

    public static long insert(Realm realm, com.lanlarel.trackntravel.realm.model.RouteRealm object, Map<RealmModel,Long> cache) {
        // An object already managed in the same Realm file is not written again; its existing row
        // index is returned instead.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Works on the native table pointer and column indexes directly, so no proxy is built and
        // no setter or validity check runs for the fields.
        Table table = realm.getTable(com.lanlarel.trackntravel.realm.model.RouteRealm.class);
        long tableNativePtr = table.getNativePtr();
        RouteRealmColumnInfo columnInfo = (RouteRealmColumnInfo) realm.schema.getColumnInfo(com.lanlarel.trackntravel.realm.model.RouteRealm.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((RouteRealmRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A missing key gets a new row from createRowWithPrimaryKey. A key already present goes to
        // throwDuplicatePrimaryKeyException, and this is what sets insert apart from
        // insertOrUpdate.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row index for this object; the bulk variant checks this cache to skip
        // objects it has already handled.
        cache.put(object, rowIndex);
        // Double and boolean fields are always written, since their primitive getters cannot yield
        // null.
        Table.nativeSetDouble(tableNativePtr, columnInfo.srcLatitudeColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$srcLatitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.srcLongitudeColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$srcLongitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.destLatitudeColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$destLatitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.destLongitudeColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$destLongitude(), false);
        // A null string is not written at all, so the column keeps the value the freshly created
        // row was given.
        String realmGet$routeTitle = ((RouteRealmRealmProxyInterface) object).realmGet$routeTitle();
        if (realmGet$routeTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.routeTitleColumn, rowIndex, realmGet$routeTitle, false);
        }
        String realmGet$srcAddress = ((RouteRealmRealmProxyInterface) object).realmGet$srcAddress();
        if (realmGet$srcAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.srcAddressColumn, rowIndex, realmGet$srcAddress, false);
        }
        String realmGet$destAddress = ((RouteRealmRealmProxyInterface) object).realmGet$destAddress();
        if (realmGet$destAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.destAddressColumn, rowIndex, realmGet$destAddress, false);
        }
        String realmGet$routeDescription = ((RouteRealmRealmProxyInterface) object).realmGet$routeDescription();
        if (realmGet$routeDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.routeDescriptionColumn, rowIndex, realmGet$routeDescription, false);
        }
        String realmGet$createdDate = ((RouteRealmRealmProxyInterface) object).realmGet$createdDate();
        if (realmGet$createdDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdDateColumn, rowIndex, realmGet$createdDate, false);
        }
        String realmGet$updatedDate = ((RouteRealmRealmProxyInterface) object).realmGet$updatedDate();
        if (realmGet$updatedDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updatedDateColumn, rowIndex, realmGet$updatedDate, false);
        }
        String realmGet$landmarkRealm = ((RouteRealmRealmProxyInterface) object).realmGet$landmarkRealm();
        if (realmGet$landmarkRealm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.landmarkRealmColumn, rowIndex, realmGet$landmarkRealm, false);
        }
        String realmGet$trackingPointsRealm = ((RouteRealmRealmProxyInterface) object).realmGet$trackingPointsRealm();
        if (realmGet$trackingPointsRealm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trackingPointsRealmColumn, rowIndex, realmGet$trackingPointsRealm, false);
        }
        String realmGet$routeStatus = ((RouteRealmRealmProxyInterface) object).realmGet$routeStatus();
        if (realmGet$routeStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.routeStatusColumn, rowIndex, realmGet$routeStatus, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.durationColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$duration(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.distanceColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$distance(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelectedColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$isSelected(), false);
        // Returns the index of the row just created.
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The table, native pointer, column info and key column are fetched once for the whole
        // iterator instead of once per object.
        Table table = realm.getTable(com.lanlarel.trackntravel.realm.model.RouteRealm.class);
        long tableNativePtr = table.getNativePtr();
        RouteRealmColumnInfo columnInfo = (RouteRealmColumnInfo) realm.schema.getColumnInfo(com.lanlarel.trackntravel.realm.model.RouteRealm.class);
        long pkColumnIndex = table.getPrimaryKey();
        com.lanlarel.trackntravel.realm.model.RouteRealm object = null;
        while (objects.hasNext()) {
            object = (com.lanlarel.trackntravel.realm.model.RouteRealm) objects.next();
            // Objects already in the cache, such as repeats of the same instance in this iterator,
            // are skipped, so each instance is handled once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from the same file only has its row index recorded in the
                    // cache; none of its fields are rewritten.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((RouteRealmRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, primaryKeyValue);
                } else {
                    // A key that already exists, including one inserted earlier in this same loop
                    // by a different object, goes to throwDuplicatePrimaryKeyException.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetDouble(tableNativePtr, columnInfo.srcLatitudeColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$srcLatitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.srcLongitudeColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$srcLongitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.destLatitudeColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$destLatitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.destLongitudeColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$destLongitude(), false);
                // Null strings are skipped here, as in the single-object insert, because the row
                // was just created.
                String realmGet$routeTitle = ((RouteRealmRealmProxyInterface) object).realmGet$routeTitle();
                if (realmGet$routeTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.routeTitleColumn, rowIndex, realmGet$routeTitle, false);
                }
                String realmGet$srcAddress = ((RouteRealmRealmProxyInterface) object).realmGet$srcAddress();
                if (realmGet$srcAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.srcAddressColumn, rowIndex, realmGet$srcAddress, false);
                }
                String realmGet$destAddress = ((RouteRealmRealmProxyInterface) object).realmGet$destAddress();
                if (realmGet$destAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.destAddressColumn, rowIndex, realmGet$destAddress, false);
                }
                String realmGet$routeDescription = ((RouteRealmRealmProxyInterface) object).realmGet$routeDescription();
                if (realmGet$routeDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.routeDescriptionColumn, rowIndex, realmGet$routeDescription, false);
                }
                String realmGet$createdDate = ((RouteRealmRealmProxyInterface) object).realmGet$createdDate();
                if (realmGet$createdDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdDateColumn, rowIndex, realmGet$createdDate, false);
                }
                String realmGet$updatedDate = ((RouteRealmRealmProxyInterface) object).realmGet$updatedDate();
                if (realmGet$updatedDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.updatedDateColumn, rowIndex, realmGet$updatedDate, false);
                }
                String realmGet$landmarkRealm = ((RouteRealmRealmProxyInterface) object).realmGet$landmarkRealm();
                if (realmGet$landmarkRealm != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.landmarkRealmColumn, rowIndex, realmGet$landmarkRealm, false);
                }
                String realmGet$trackingPointsRealm = ((RouteRealmRealmProxyInterface) object).realmGet$trackingPointsRealm();
                if (realmGet$trackingPointsRealm != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.trackingPointsRealmColumn, rowIndex, realmGet$trackingPointsRealm, false);
                }
                String realmGet$routeStatus = ((RouteRealmRealmProxyInterface) object).realmGet$routeStatus();
                if (realmGet$routeStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.routeStatusColumn, rowIndex, realmGet$routeStatus, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.durationColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$duration(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.distanceColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$distance(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelectedColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$isSelected(), false);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, com.lanlarel.trackntravel.realm.model.RouteRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Same shortcut as insert: a managed object from the same file returns its own row
            // index with no writes.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.lanlarel.trackntravel.realm.model.RouteRealm.class);
        long tableNativePtr = table.getNativePtr();
        RouteRealmColumnInfo columnInfo = (RouteRealmColumnInfo) realm.schema.getColumnInfo(com.lanlarel.trackntravel.realm.model.RouteRealm.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((RouteRealmRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Unlike insert, a found key is reused, and that row is overwritten rather than rejected.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, primaryKeyValue);
        }
        // The cache is filled before the field writes, mapping the object to either the reused row
        // or the new one.
        cache.put(object, rowIndex);
        Table.nativeSetDouble(tableNativePtr, columnInfo.srcLatitudeColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$srcLatitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.srcLongitudeColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$srcLongitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.destLatitudeColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$destLatitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.destLongitudeColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$destLongitude(), false);
        // Null strings are written as null explicitly, because a reused row may hold an earlier
        // value that has to be cleared. insert can skip them because its row is always new.
        String realmGet$routeTitle = ((RouteRealmRealmProxyInterface) object).realmGet$routeTitle();
        if (realmGet$routeTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.routeTitleColumn, rowIndex, realmGet$routeTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.routeTitleColumn, rowIndex, false);
        }
        String realmGet$srcAddress = ((RouteRealmRealmProxyInterface) object).realmGet$srcAddress();
        if (realmGet$srcAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.srcAddressColumn, rowIndex, realmGet$srcAddress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.srcAddressColumn, rowIndex, false);
        }
        String realmGet$destAddress = ((RouteRealmRealmProxyInterface) object).realmGet$destAddress();
        if (realmGet$destAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.destAddressColumn, rowIndex, realmGet$destAddress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.destAddressColumn, rowIndex, false);
        }
        String realmGet$routeDescription = ((RouteRealmRealmProxyInterface) object).realmGet$routeDescription();
        if (realmGet$routeDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.routeDescriptionColumn, rowIndex, realmGet$routeDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.routeDescriptionColumn, rowIndex, false);
        }
        String realmGet$createdDate = ((RouteRealmRealmProxyInterface) object).realmGet$createdDate();
        if (realmGet$createdDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdDateColumn, rowIndex, realmGet$createdDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdDateColumn, rowIndex, false);
        }
        String realmGet$updatedDate = ((RouteRealmRealmProxyInterface) object).realmGet$updatedDate();
        if (realmGet$updatedDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updatedDateColumn, rowIndex, realmGet$updatedDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedDateColumn, rowIndex, false);
        }
        String realmGet$landmarkRealm = ((RouteRealmRealmProxyInterface) object).realmGet$landmarkRealm();
        if (realmGet$landmarkRealm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.landmarkRealmColumn, rowIndex, realmGet$landmarkRealm, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.landmarkRealmColumn, rowIndex, false);
        }
        String realmGet$trackingPointsRealm = ((RouteRealmRealmProxyInterface) object).realmGet$trackingPointsRealm();
        if (realmGet$trackingPointsRealm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trackingPointsRealmColumn, rowIndex, realmGet$trackingPointsRealm, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.trackingPointsRealmColumn, rowIndex, false);
        }
        String realmGet$routeStatus = ((RouteRealmRealmProxyInterface) object).realmGet$routeStatus();
        if (realmGet$routeStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.routeStatusColumn, rowIndex, realmGet$routeStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.routeStatusColumn, rowIndex, false);
        }
        // The primitive fields overwrite the reused row's values unconditionally, just as in
        // insert.
        Table.nativeSetDouble(tableNativePtr, columnInfo.durationColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$duration(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.distanceColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$distance(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelectedColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$isSelected(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.lanlarel.trackntravel.realm.model.RouteRealm.class);
        long tableNativePtr = table.getNativePtr();
        RouteRealmColumnInfo columnInfo = (RouteRealmColumnInfo) realm.schema.getColumnInfo(com.lanlarel.trackntravel.realm.model.RouteRealm.class);
        long pkColumnIndex = table.getPrimaryKey();
        com.lanlarel.trackntravel.realm.model.RouteRealm object = null;
        while (objects.hasNext()) {
            object = (com.lanlarel.trackntravel.realm.model.RouteRealm) objects.next();
            // The cache skips only repeats of the same instance. Two distinct objects with the
            // same id are both written, and the later one overwrites the row written by the
            // earlier one.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((RouteRealmRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Example: three distinct objects with ids "a", "b" and "a" leave two rows, and
                // row "a" ends up with the third object's values.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetDouble(tableNativePtr, columnInfo.srcLatitudeColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$srcLatitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.srcLongitudeColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$srcLongitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.destLatitudeColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$destLatitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.destLongitudeColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$destLongitude(), false);
                // Null strings clear the column here too, so an object with a null title erases a
                // title stored by an earlier write to the same row.
                String realmGet$routeTitle = ((RouteRealmRealmProxyInterface) object).realmGet$routeTitle();
                if (realmGet$routeTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.routeTitleColumn, rowIndex, realmGet$routeTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.routeTitleColumn, rowIndex, false);
                }
                String realmGet$srcAddress = ((RouteRealmRealmProxyInterface) object).realmGet$srcAddress();
                if (realmGet$srcAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.srcAddressColumn, rowIndex, realmGet$srcAddress, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.srcAddressColumn, rowIndex, false);
                }
                String realmGet$destAddress = ((RouteRealmRealmProxyInterface) object).realmGet$destAddress();
                if (realmGet$destAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.destAddressColumn, rowIndex, realmGet$destAddress, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.destAddressColumn, rowIndex, false);
                }
                String realmGet$routeDescription = ((RouteRealmRealmProxyInterface) object).realmGet$routeDescription();
                if (realmGet$routeDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.routeDescriptionColumn, rowIndex, realmGet$routeDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.routeDescriptionColumn, rowIndex, false);
                }
                String realmGet$createdDate = ((RouteRealmRealmProxyInterface) object).realmGet$createdDate();
                if (realmGet$createdDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdDateColumn, rowIndex, realmGet$createdDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdDateColumn, rowIndex, false);
                }
                String realmGet$updatedDate = ((RouteRealmRealmProxyInterface) object).realmGet$updatedDate();
                if (realmGet$updatedDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.updatedDateColumn, rowIndex, realmGet$updatedDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.updatedDateColumn, rowIndex, false);
                }
                String realmGet$landmarkRealm = ((RouteRealmRealmProxyInterface) object).realmGet$landmarkRealm();
                if (realmGet$landmarkRealm != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.landmarkRealmColumn, rowIndex, realmGet$landmarkRealm, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.landmarkRealmColumn, rowIndex, false);
                }
                String realmGet$trackingPointsRealm = ((RouteRealmRealmProxyInterface) object).realmGet$trackingPointsRealm();
                if (realmGet$trackingPointsRealm != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.trackingPointsRealmColumn, rowIndex, realmGet$trackingPointsRealm, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.trackingPointsRealmColumn, rowIndex, false);
                }
                String realmGet$routeStatus = ((RouteRealmRealmProxyInterface) object).realmGet$routeStatus();
                if (realmGet$routeStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.routeStatusColumn, rowIndex, realmGet$routeStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.routeStatusColumn, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.durationColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$duration(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.distanceColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$distance(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelectedColumn, rowIndex, ((RouteRealmRealmProxyInterface) object).realmGet$isSelected(), false);
            }
        }
    }

    public static com.lanlarel.trackntravel.realm.model.RouteRealm createDetachedCopy(com.lanlarel.trackntravel.realm.model.RouteRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for a null input. With maxDepth 0, the top-level call at
        // depth 0 still produces a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed object and records the shallowest depth at which its
        // copy was made.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.lanlarel.trackntravel.realm.model.RouteRealm standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: a copy cached at minDepth 2 and met again at depth 3 is returned
                // unchanged. Met at depth 1, the same copy is refilled below and minDepth drops to
                // 1.
                return (com.lanlarel.trackntravel.realm.model.RouteRealm) cachedObject.object;
            }
            standaloneObject = (com.lanlarel.trackntravel.realm.model.RouteRealm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // This is a plain model instance, not a proxy, so the id setter below does not hit the
            // proxy's primary-key exception.
            standaloneObject = new com.lanlarel.trackntravel.realm.model.RouteRealm();
            // The copy is cached with the depth at which it was first made, before its fields are
            // filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        ((RouteRealmRealmProxyInterface) standaloneObject).realmSet$id(((RouteRealmRealmProxyInterface) realmObject).realmGet$id());
        ((RouteRealmRealmProxyInterface) standaloneObject).realmSet$srcLatitude(((RouteRealmRealmProxyInterface) realmObject).realmGet$srcLatitude());
        ((RouteRealmRealmProxyInterface) standaloneObject).realmSet$srcLongitude(((RouteRealmRealmProxyInterface) realmObject).realmGet$srcLongitude());
        ((RouteRealmRealmProxyInterface) standaloneObject).realmSet$destLatitude(((RouteRealmRealmProxyInterface) realmObject).realmGet$destLatitude());
        ((RouteRealmRealmProxyInterface) standaloneObject).realmSet$destLongitude(((RouteRealmRealmProxyInterface) realmObject).realmGet$destLongitude());
        ((RouteRealmRealmProxyInterface) standaloneObject).realmSet$routeTitle(((RouteRealmRealmProxyInterface) realmObject).realmGet$routeTitle());
        ((RouteRealmRealmProxyInterface) standaloneObject).realmSet$srcAddress(((RouteRealmRealmProxyInterface) realmObject).realmGet$srcAddress());
        ((RouteRealmRealmProxyInterface) standaloneObject).realmSet$destAddress(((RouteRealmRealmProxyInterface) realmObject).realmGet$destAddress());
        ((RouteRealmRealmProxyInterface) standaloneObject).realmSet$routeDescription(((RouteRealmRealmProxyInterface) realmObject).realmGet$routeDescription());
        ((RouteRealmRealmProxyInterface) standaloneObject).realmSet$createdDate(((RouteRealmRealmProxyInterface) realmObject).realmGet$createdDate());
        ((RouteRealmRealmProxyInterface) standaloneObject).realmSet$updatedDate(((RouteRealmRealmProxyInterface) realmObject).realmGet$updatedDate());
        ((RouteRealmRealmProxyInterface) standaloneObject).realmSet$landmarkRealm(((RouteRealmRealmProxyInterface) realmObject).realmGet$landmarkRealm());
        ((RouteRealmRealmProxyInterface) standaloneObject).realmSet$trackingPointsRealm(((RouteRealmRealmProxyInterface) realmObject).realmGet$trackingPointsRealm());
        ((RouteRealmRealmProxyInterface) standaloneObject).realmSet$routeStatus(((RouteRealmRealmProxyInterface) realmObject).realmGet$routeStatus());
        ((RouteRealmRealmProxyInterface) standaloneObject).realmSet$duration(((RouteRealmRealmProxyInterface) realmObject).realmGet$duration());
        ((RouteRealmRealmProxyInterface) standaloneObject).realmSet$distance(((RouteRealmRealmProxyInterface) realmObject).realmGet$distance());
        ((RouteRealmRealmProxyInterface) standaloneObject).realmSet$isSelected(((RouteRealmRealmProxyInterface) realmObject).realmGet$isSelected());
        // Every field is filled, including id, because the target is unmanaged.
        return standaloneObject;
    }

    /**
     * Overwrites every field except id on the managed realmObject with newObject's values. The
     * setters run outside construction, so each one validates the Realm and writes directly to the
     * row; the cache argument is not read.
     */
    static com.lanlarel.trackntravel.realm.model.RouteRealm update(Realm realm, com.lanlarel.trackntravel.realm.model.RouteRealm realmObject, com.lanlarel.trackntravel.realm.model.RouteRealm newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((RouteRealmRealmProxyInterface) realmObject).realmSet$srcLatitude(((RouteRealmRealmProxyInterface) newObject).realmGet$srcLatitude());
        ((RouteRealmRealmProxyInterface) realmObject).realmSet$srcLongitude(((RouteRealmRealmProxyInterface) newObject).realmGet$srcLongitude());
        ((RouteRealmRealmProxyInterface) realmObject).realmSet$destLatitude(((RouteRealmRealmProxyInterface) newObject).realmGet$destLatitude());
        ((RouteRealmRealmProxyInterface) realmObject).realmSet$destLongitude(((RouteRealmRealmProxyInterface) newObject).realmGet$destLongitude());
        ((RouteRealmRealmProxyInterface) realmObject).realmSet$routeTitle(((RouteRealmRealmProxyInterface) newObject).realmGet$routeTitle());
        ((RouteRealmRealmProxyInterface) realmObject).realmSet$srcAddress(((RouteRealmRealmProxyInterface) newObject).realmGet$srcAddress());
        ((RouteRealmRealmProxyInterface) realmObject).realmSet$destAddress(((RouteRealmRealmProxyInterface) newObject).realmGet$destAddress());
        ((RouteRealmRealmProxyInterface) realmObject).realmSet$routeDescription(((RouteRealmRealmProxyInterface) newObject).realmGet$routeDescription());
        ((RouteRealmRealmProxyInterface) realmObject).realmSet$createdDate(((RouteRealmRealmProxyInterface) newObject).realmGet$createdDate());
        ((RouteRealmRealmProxyInterface) realmObject).realmSet$updatedDate(((RouteRealmRealmProxyInterface) newObject).realmGet$updatedDate());
        ((RouteRealmRealmProxyInterface) realmObject).realmSet$landmarkRealm(((RouteRealmRealmProxyInterface) newObject).realmGet$landmarkRealm());
        ((RouteRealmRealmProxyInterface) realmObject).realmSet$trackingPointsRealm(((RouteRealmRealmProxyInterface) newObject).realmGet$trackingPointsRealm());
        ((RouteRealmRealmProxyInterface) realmObject).realmSet$routeStatus(((RouteRealmRealmProxyInterface) newObject).realmGet$routeStatus());
        ((RouteRealmRealmProxyInterface) realmObject).realmSet$duration(((RouteRealmRealmProxyInterface) newObject).realmGet$duration());
        ((RouteRealmRealmProxyInterface) realmObject).realmSet$distance(((RouteRealmRealmProxyInterface) newObject).realmGet$distance());
        ((RouteRealmRealmProxyInterface) realmObject).realmSet$isSelected(((RouteRealmRealmProxyInterface) newObject).realmGet$isSelected());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object yields a fixed marker instead of reading fields, since each getter
        // would first call checkIfValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example shape: RouteRealm = proxy[{id:r1},{srcLatitude:1.5},...,{isSelected:false}].
        // Null strings print as the text null.
        StringBuilder stringBuilder = new StringBuilder("RouteRealm = proxy[");
        stringBuilder.append("{id:");
        // Each non-null string getter runs twice here, and each run repeats the validity check and
        // the row read.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{srcLatitude:");
        stringBuilder.append(realmGet$srcLatitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{srcLongitude:");
        stringBuilder.append(realmGet$srcLongitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{destLatitude:");
        stringBuilder.append(realmGet$destLatitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{destLongitude:");
        stringBuilder.append(realmGet$destLongitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{routeTitle:");
        stringBuilder.append(realmGet$routeTitle() != null ? realmGet$routeTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{srcAddress:");
        stringBuilder.append(realmGet$srcAddress() != null ? realmGet$srcAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{destAddress:");
        stringBuilder.append(realmGet$destAddress() != null ? realmGet$destAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{routeDescription:");
        stringBuilder.append(realmGet$routeDescription() != null ? realmGet$routeDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdDate:");
        stringBuilder.append(realmGet$createdDate() != null ? realmGet$createdDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedDate:");
        stringBuilder.append(realmGet$updatedDate() != null ? realmGet$updatedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{landmarkRealm:");
        stringBuilder.append(realmGet$landmarkRealm() != null ? realmGet$landmarkRealm() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trackingPointsRealm:");
        stringBuilder.append(realmGet$trackingPointsRealm() != null ? realmGet$trackingPointsRealm() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{routeStatus:");
        stringBuilder.append(realmGet$routeStatus() != null ? realmGet$routeStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distance:");
        stringBuilder.append(realmGet$distance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSelected:");
        stringBuilder.append(realmGet$isSelected());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the state that copyOrUpdate, insert and insertOrUpdate read to find an object's
        // Realm path, thread and row index.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity is built from the file path, table name and row index, never from field values;
        // this matches equals.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the usual 17 and 31 recurrence, with a null path or table name contributing 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long into an int. Example: rowIndex 5 gives 5, and rowIndex 4294967299 (2^32 +
        // 3) gives 3 XOR 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another RouteRealmRealmProxy can be equal, so a plain unmanaged RouteRealm with the
        // same id never is.
        if (o == null || getClass() != o.getClass()) return false;
        RouteRealmRealmProxy aRoute = (RouteRealmRealmProxy)o;

        // Two proxies are equal when they have the same file path, the same table name and the
        // same row index, which keeps equals consistent with hashCode.
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRoute.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRoute.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aRoute.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
