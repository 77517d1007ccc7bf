/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose renderer loads from Google Play
 * services and can't run under Robolectric. Only the members the app calls; see README "Stand-ins".
 */
package com.google.android.gms.maps;

/** Called once the map of a MapView can be used. */
public interface OnMapReadyCallback {
  void onMapReady(GoogleMap googleMap);
}
