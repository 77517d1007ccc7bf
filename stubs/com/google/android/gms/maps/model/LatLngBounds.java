/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose renderer loads from Google Play
 * services and can't run under Robolectric. Only the members the app calls; see README "Stand-ins".
 */
package com.google.android.gms.maps.model;

/** The box between a south-west and a north-east corner. */
public final class LatLngBounds {
  public final LatLng southwest;
  public final LatLng northeast;

  LatLngBounds(LatLng southwest, LatLng northeast) {
    this.southwest = southwest;
    this.northeast = northeast;
  }

  public LatLng getCenter() {
    return new LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2);
  }

  /** Grows a box around the points included; build() throws when none was. */
  public static final class Builder {
    private double south = Double.POSITIVE_INFINITY;
    private double north = Double.NEGATIVE_INFINITY;
    private double west = Double.POSITIVE_INFINITY;
    private double east = Double.NEGATIVE_INFINITY;

    public Builder include(LatLng point) {
      south = Math.min(south, point.latitude);
      north = Math.max(north, point.latitude);
      west = Math.min(west, point.longitude);
      east = Math.max(east, point.longitude);
      return this;
    }

    public LatLngBounds build() {
      if (south > north) throw new IllegalStateException("no included points");
      return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
  }
}
