/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose renderer loads from Google Play
 * services and can't run under Robolectric. Only the members the app calls; see README "Stand-ins".
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The map's view: a plain solid area where the renderer would draw. Its one map is handed to each
 * getMapAsync callback on the main thread once onCreate has run, as the real view does. A drag on
 * it pans the map as the user's gesture, while the app leaves the map's gestures on: the camera
 * follows the finger and comes to rest when it lifts.
 */
public class MapView extends FrameLayout {
  private GoogleMap map;
  private boolean created;
  private final java.util.List<OnMapReadyCallback> pending = new java.util.ArrayList<>();
  private float lastX;
  private float lastY;
  private boolean dragging;

  public MapView(Context context) {
    this(context, null);
  }

  public MapView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setBackgroundColor(Color.rgb(0xDD, 0xE8, 0xD5));
  }

  public void getMapAsync(OnMapReadyCallback callback) {
    if (created) post(() -> callback.onMapReady(map)); else pending.add(callback);
  }

  public void onCreate(Bundle savedInstanceState) {
    if (created) return;
    created = true;
    map = new GoogleMap();
    for (OnMapReadyCallback callback : pending) post(() -> callback.onMapReady(map));
    pending.clear();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (map == null || !map.getUiSettings().gesturesEnabled) return false;
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        lastX = event.getX();
        lastY = event.getY();
        dragging = false;
        return true;
      case MotionEvent.ACTION_MOVE:
        if (!dragging) {
          dragging = true;
          map.gestureStarted();
        }
        map.pan(event.getX() - lastX, event.getY() - lastY, getResources().getDisplayMetrics().density);
        lastX = event.getX();
        lastY = event.getY();
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging) map.cameraIdle();
        dragging = false;
        return true;
      default:
        return true;
    }
  }

  public void onStart() {}

  public void onResume() {}

  public void onPause() {}

  public void onStop() {}

  public void onDestroy() {}

  public void onSaveInstanceState(Bundle outState) {}
}
