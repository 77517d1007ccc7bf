/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose renderer loads from Google Play
 * services and can't run under Robolectric. Only the members the app calls; see README "Stand-ins".
 */
package com.google.android.gms.maps.model;

/** Marker images. */
public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {}

  public static BitmapDescriptor defaultMarker() {
    return new BitmapDescriptor("default");
  }
}
