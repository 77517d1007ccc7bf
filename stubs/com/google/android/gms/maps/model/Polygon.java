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

  /** Its outline: how many points, from the first to the farthest from it (a route's two ends). */
  @Override
  public String toString() {
    LatLng first = points.get(0);
    LatLng far = first;
    for (LatLng p : points) {
      if (Math.hypot(p.latitude - first.latitude, p.longitude - first.longitude)
          > Math.hypot(far.latitude - first.latitude, far.longitude - first.longitude)) far = p;
    }
    return "polygon of " + points.size() + " points from " + first + " to " + far;
  }
}
