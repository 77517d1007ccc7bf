/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose renderer loads from Google Play
 * services and can't run under Robolectric. Only the members the app calls; see README "Stand-ins".
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move: the position it leads to, given the current one. */
public final class CameraUpdate {
  interface Move {
    CameraPosition apply(CameraPosition current);
  }

  final Move move;

  CameraUpdate(Move move) {
    this.move = move;
  }
}
