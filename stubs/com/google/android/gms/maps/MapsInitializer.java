/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose renderer loads from Google Play
 * services and can't run under Robolectric. Only the members the app calls; see README "Stand-ins".
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Starts the SDK: the stand-in has one renderer, so the preferred one is the one used. */
public final class MapsInitializer {
  public enum Renderer { LEGACY, LATEST }

  private MapsInitializer() {}

  /** Returns 0 (success); the callback is told the renderer on the main thread. */
  public static synchronized int initialize(Context context, Renderer preferredRenderer,
      OnMapsSdkInitializedCallback callback) {
    Renderer renderer = preferredRenderer == null ? Renderer.LATEST : preferredRenderer;
    if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onMapsSdkInitialized(renderer));
    return 0;
  }
}
