/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose renderer loads from Google Play
 * services and can't run under Robolectric. Only the members the app calls; see README "Stand-ins".
 */
package com.google.android.gms.maps.model;

/** What a new marker looks like and where it stands. */
public final class MarkerOptions {
  LatLng position;
  String title;
  float rotation;
  boolean flat;
  float anchorU = 0.5f;
  float anchorV = 1f;
  BitmapDescriptor icon;

  public MarkerOptions position(LatLng latLng) { position = latLng; return this; }

  public MarkerOptions title(String text) { title = text; return this; }

  public MarkerOptions rotation(float degrees) { rotation = degrees; return this; }

  public MarkerOptions flat(boolean isFlat) { flat = isFlat; return this; }

  public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }

  public MarkerOptions icon(BitmapDescriptor descriptor) { icon = descriptor; return this; }
}
