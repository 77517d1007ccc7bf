/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose renderer loads from Google Play
 * services and can't run under Robolectric. Only the members the app calls; see README "Stand-ins".
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A new polygon's outline and stroke. */
public final class PolygonOptions {
  final List<LatLng> points = new ArrayList<>();
  int strokeColor;
  float strokeWidth = 10f;

  public PolygonOptions add(LatLng point) { points.add(point); return this; }

  public PolygonOptions strokeColor(int color) { strokeColor = color; return this; }

  public PolygonOptions strokeWidth(float width) { strokeWidth = width; return this; }
}
