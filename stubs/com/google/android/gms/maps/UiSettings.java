/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose renderer loads from Google Play
 * services and can't run under Robolectric. Only the members the app calls; see README "Stand-ins".
 */
package com.google.android.gms.maps;

/** The map's controls and gestures, kept as flags. */
public final class UiSettings {
  boolean mapToolbarEnabled = true;
  boolean zoomControlsEnabled;
  boolean myLocationButtonEnabled = true;
  boolean compassEnabled = true;
  boolean gesturesEnabled = true;

  public void setMapToolbarEnabled(boolean enabled) { mapToolbarEnabled = enabled; }

  public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }

  public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }

  public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }

  public void setAllGesturesEnabled(boolean enabled) { gesturesEnabled = enabled; }
}
