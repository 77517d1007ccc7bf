/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose renderer loads from Google Play
 * services and can't run under Robolectric. Only the members the app calls; see README "Stand-ins".
 */
package com.google.android.gms.maps.model;

/** Where the camera looks from. */
public final class CameraPosition {
  public final LatLng target;
  public final float zoom;
  public final float tilt;
  public final float bearing;

  public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
    this.target = target;
    this.zoom = zoom;
    this.tilt = tilt;
    this.bearing = bearing;
  }
}
