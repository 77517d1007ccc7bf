/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose renderer loads from Google Play
 * services and can't run under Robolectric. Only the members the app calls; see README "Stand-ins".
 */
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

/** A marker on the map; remove() takes it off. */
public final class Marker {
  private LatLng position;
  private final String title;
  private final boolean flat;
  private final String iconKind;
  private float rotation;
  private float alpha = 1f;
  private Object tag;
  private final Consumer<Marker> onRemove;

  /** Made by GoogleMap.addMarker, which passes how to take the marker off the map again. */
  public Marker(MarkerOptions options, Consumer<Marker> onRemove) {
    this.position = options.position;
    this.title = options.title;
    this.flat = options.flat;
    this.iconKind = options.icon == null ? "default" : options.icon.kind;
    this.rotation = options.rotation;
    this.onRemove = onRemove;
  }

  public LatLng getPosition() { return position; }

  public void setPosition(LatLng latLng) { position = latLng; }

  public String getTitle() { return title; }

  public float getRotation() { return rotation; }

  public void setRotation(float degrees) { rotation = degrees; }

  public void setAlpha(float value) { alpha = value; }

  public Object getTag() { return tag; }

  public void setTag(Object value) { tag = value; }

  public void remove() { onRemove.accept(this); }

  /** What it shows: its title, or its kind (icon, flat), and where it is. */
  @Override
  public String toString() {
    return "marker " + (title != null ? "\"" + title + "\"" : "(no title, " + iconKind + " icon" + (flat ? ", flat)" : ")"))
        + " at " + position;
  }
}
