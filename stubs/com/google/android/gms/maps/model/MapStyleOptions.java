/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose renderer loads from Google Play
 * services and can't run under Robolectric. Only the members the app calls; see README "Stand-ins".
 */
package com.google.android.gms.maps.model;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** A map style: its JSON text, read from a raw resource. */
public final class MapStyleOptions {
  final String json;

  public MapStyleOptions(String json) {
    this.json = json;
  }

  public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
    try (InputStream in = context.getResources().openRawResource(resourceId)) {
      return new MapStyleOptions(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new android.content.res.Resources.NotFoundException("Failed to read resource " + resourceId + ": " + e);
    }
  }
}
