/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose renderer loads from Google Play
 * services and can't run under Robolectric. Only the members the app calls; see README "Stand-ins".
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Builds camera moves. */
public final class CameraUpdateFactory {
  private CameraUpdateFactory() {}

  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    return new CameraUpdate(current -> new CameraPosition(latLng, zoom, current.tilt, current.bearing));
  }

  /** Centres the bounds; with no renderer there is no viewport to fit them in, so the zoom stays. */
  public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
    return new CameraUpdate(current -> new CameraPosition(bounds.getCenter(), current.zoom, current.tilt, current.bearing));
  }
}
