/*
 * Wraps a RouteRealmRealmProxy in the RouteRealm Parcelable wrapper through the superclass
 * constructor.
 */
package io.realm;

import com.lanlarel.trackntravel.realm.model.RouteRealm$$Parcelable;

public class RouteRealmRealmProxy$$Parcelable extends RouteRealm$$Parcelable {
  public RouteRealmRealmProxy$$Parcelable(RouteRealmRealmProxy routeRealmRealmProxy) {
    super(routeRealmRealmProxy);
  }
}
