/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose renderer loads from Google Play
 * services and can't run under Robolectric. Only the members the app calls; see README "Stand-ins".
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** A polygon on the map; remove() takes it off. */
public final class Polygon {
  private final List<LatLng> points;
  private final Consumer<Polygon> onRemove;

  /** Made by GoogleMap.addPolygon, which passes how to take the polygon off the map again. */
  public Polygon(PolygonOptions options, Consumer<Polygon> onRemove) {
    this.points = new ArrayList<>(options.points);
    this.onRemove = onRemove;
  }

  public void remove() { onRemove.accept(this); }
}
