/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose renderer loads from Google Play
 * services and can't run under Robolectric. Only the members the app calls; see README "Stand-ins".
 */
package com.google.android.gms.maps.model;

/** A marker's image; the stand-in draws none, so it only names the kind. */
public final class BitmapDescriptor {
  final String kind;

  BitmapDescriptor(String kind) {
    this.kind = kind;
  }
}
