/*
 * Wraps a RouteRealm so it can pass through an Android Parcel, writing its fields in a fixed order
 * and reading them back in that same order. An IdentityCollection tracks the instances already
 * written or read, so an instance that repeats is sent as just its integer key and restored as the
 * same object. CREATOR is the entry point Android uses to rebuild the wrapper: it calls read with
 * a fresh identity map, and getParcel then returns the rebuilt route.
 */
package com.lanlarel.trackntravel.realm.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RouteRealm$$Parcelable implements Parcelable, ParcelWrapper<com.lanlarel.trackntravel.realm.model.RouteRealm> {

  private com.lanlarel.trackntravel.realm.model.RouteRealm routeRealm;

  public RouteRealm$$Parcelable(com.lanlarel.trackntravel.realm.model.RouteRealm routeRealm) {
    this.routeRealm = routeRealm;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a fresh identity map, so shared instances are tracked only
    // within this one parcel.
    write(routeRealm, parcel, flags, new IdentityCollection());
  }

  public static void write(com.lanlarel.trackntravel.realm.model.RouteRealm routeRealm, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an instance not yet in the map. For example, the first route written
    // gets key 0 followed by its fields, and a second occurrence writes just 0, which read turns
    // back into the same object.
    int identity = identityMap.getKey(routeRealm);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The new key goes first so read sees it before the fields. The writes below must match the
      // reads in read one for one and in order; otherwise every later value lands in the wrong
      // field.
      parcel.writeInt(identityMap.put(routeRealm));
      parcel.writeDouble(routeRealm.getDistance());
      parcel.writeDouble(routeRealm.getSrcLongitude());
      parcel.writeDouble(routeRealm.getDestLongitude());
      parcel.writeString(routeRealm.getLandmarkRealm());
      parcel.writeString(routeRealm.getRouteTitle());
      parcel.writeDouble(routeRealm.getDestLatitude());
      parcel.writeString(routeRealm.getUpdatedDate());
      parcel.writeString(routeRealm.getSrcAddress());
      parcel.writeDouble(routeRealm.getDuration());
      parcel.writeString(routeRealm.getCreatedDate());
      parcel.writeString(routeRealm.getDestAddress());
      parcel.writeString(routeRealm.getRouteDescription());
      parcel.writeString(routeRealm.getId());
      parcel.writeDouble(routeRealm.getSrcLatitude());
      parcel.writeString(routeRealm.getRouteStatus());
      // The boolean travels as an int, 1 for true and 0 for false, and read treats only 1 as true.
      parcel.writeInt(routeRealm.isSelected() ? 1 : 0);
      parcel.writeString(routeRealm.getTrackingPointsRealm());
    }
  }

  @Override
  public int describeContents() {
    // The parcel holds only doubles, strings and ints, with no file descriptors, so no content
    // flags are reported.
    return 0;
  }

  @Override
  public com.lanlarel.trackntravel.realm.model.RouteRealm getParcel() {
    return routeRealm;
  }

  public static final Parcelable.Creator<RouteRealm$$Parcelable> CREATOR = new Parcelable.Creator<RouteRealm$$Parcelable>() {
    @Override
    public RouteRealm$$Parcelable[] newArray(int size) {
      return new RouteRealm$$Parcelable[size];
    }

    @Override
    public RouteRealm$$Parcelable createFromParcel(Parcel parcel) {
      return new RouteRealm$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };

  public static com.lanlarel.trackntravel.realm.model.RouteRealm read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key already in the map means this instance was met earlier in the same parcel.
    if (identityMap.containsKey(identity)) {
      // A reserved key belongs to an object whose read has not finished. Meeting that key again is
      // a cycle that cannot be resolved, so reading stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.lanlarel.trackntravel.realm.model.RouteRealm) identityMap.get(identity);
    } else {
      // The new object is registered under a reserved key before its fields are read, so that a
      // nested reference back to it is detected.
      int key = identityMap.reserve();
      com.lanlarel.trackntravel.realm.model.RouteRealm routeRealm = new com.lanlarel.trackntravel.realm.model.RouteRealm();
      identityMap.put(key, routeRealm);
      routeRealm.setDistance(parcel.readDouble());
      routeRealm.setSrcLongitude(parcel.readDouble());
      routeRealm.setDestLongitude(parcel.readDouble());
      routeRealm.setLandmarkRealm(parcel.readString());
      routeRealm.setRouteTitle(parcel.readString());
      routeRealm.setDestLatitude(parcel.readDouble());
      routeRealm.setUpdatedDate(parcel.readString());
      routeRealm.setSrcAddress(parcel.readString());
      routeRealm.setDuration(parcel.readDouble());
      routeRealm.setCreatedDate(parcel.readString());
      routeRealm.setDestAddress(parcel.readString());
      routeRealm.setRouteDescription(parcel.readString());
      routeRealm.setId(parcel.readString());
      routeRealm.setSrcLatitude(parcel.readDouble());
      routeRealm.setRouteStatus(parcel.readString());
      routeRealm.setSelected(parcel.readInt() == 1);
      routeRealm.setTrackingPointsRealm(parcel.readString());
      // The object is also stored under the key taken from the parcel, so later occurrences of
      // that key return this same instance.
      identityMap.put(identity, routeRealm);
      return routeRealm;
    }
  }
}
