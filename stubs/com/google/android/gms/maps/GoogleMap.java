/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose renderer loads from Google Play
 * services and can't run under Robolectric. Only the members the app calls; see README "Stand-ins".
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import java.util.ArrayList;
import java.util.List;

/**
 * A map without a renderer: it keeps its camera, padding, markers and polygons, and tells its
 * listeners of camera moves and marker taps as the real map does.
 */
public final class GoogleMap {
  public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
  }

  public interface OnCameraMoveListener {
    void onCameraMove();
  }

  public interface OnCameraMoveStartedListener {
    /** The user moved the map (a drag on the map view). */
    int REASON_GESTURE = 1;
    /** The camera moved because the app asked it to. */
    int REASON_DEVELOPER_ANIMATION = 3;

    void onCameraMoveStarted(int reason);
  }

  public interface OnCameraIdleListener {
    void onCameraIdle();
  }

  private final UiSettings uiSettings = new UiSettings();
  final List<Marker> markers = new ArrayList<>();
  final List<Polygon> polygons = new ArrayList<>();
  private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
  private final int[] padding = new int[4];
  private OnMarkerClickListener markerClickListener;
  private OnCameraMoveListener cameraMoveListener;
  private OnCameraMoveStartedListener cameraMoveStartedListener;
  private OnCameraIdleListener cameraIdleListener;
  private MapStyleOptions mapStyle;
  private boolean myLocationEnabled;
  private boolean indoorEnabled = true;

  GoogleMap() {}

  public UiSettings getUiSettings() { return uiSettings; }

  public CameraPosition getCameraPosition() { return cameraPosition; }

  public void moveCamera(CameraUpdate update) {
    if (cameraMoveStartedListener != null) {
      cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }
    cameraPosition = update.move.apply(cameraPosition);
    if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
    cameraIdle();
  }

  /** A drag on the map view began: the camera starts moving for the user's gesture. */
  void gestureStarted() {
    if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
  }

  /**
   * The finger moved by (dx, dy) pixels (density px per dp): the map follows it, so the camera
   * target moves the other way, in Web Mercator coordinates at the current zoom (256 dp tiles).
   */
  void pan(float dx, float dy, float density) {
    double worldSize = 256 * density * Math.pow(2, cameraPosition.zoom);
    double x = (cameraPosition.target.longitude + 180) / 360 * worldSize - dx;
    double sin = Math.sin(Math.toRadians(cameraPosition.target.latitude));
    double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize - dy;
    double longitude = x / worldSize * 360 - 180;
    double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
    cameraPosition = new CameraPosition(new LatLng(latitude, longitude), cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
    if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
  }

  /** The camera came to rest. */
  void cameraIdle() {
    if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
  }

  /** Without a renderer there are no frames to animate: the camera is where the move ends. */
  public void animateCamera(CameraUpdate update) { moveCamera(update); }

  public void setPadding(int left, int top, int right, int bottom) {
    padding[0] = left;
    padding[1] = top;
    padding[2] = right;
    padding[3] = bottom;
  }

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options, markers::remove);
    markers.add(marker);
    return marker;
  }

  public Polygon addPolygon(PolygonOptions options) {
    Polygon polygon = new Polygon(options, polygons::remove);
    polygons.add(polygon);
    return polygon;
  }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

  /**
   * A finger's tap on the first marker whose title holds text: the app's listener has it first, and
   * where there is none or it leaves the tap (returns false) the map centres on the marker, as the
   * real map does (it also opens the marker's info window, which this map does not draw).
   */
  public boolean tapMarker(String text) {
    for (Marker marker : markers) {
      if (marker.getTitle() == null || !marker.getTitle().toLowerCase().contains(text.toLowerCase())) continue;
      if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
        animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), cameraPosition.zoom));
      }
      return true;
    }
    return false;
  }

  public void setOnCameraMoveListener(OnCameraMoveListener listener) { cameraMoveListener = listener; }

  public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) { cameraMoveStartedListener = listener; }

  public void setOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListener = listener; }

  /** Keeps the style; returns true as the style parsed (the stand-in draws nothing with it). */
  public boolean setMapStyle(MapStyleOptions style) {
    mapStyle = style;
    return true;
  }

  public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

  public void setIndoorEnabled(boolean enabled) { indoorEnabled = enabled; }

  /** What the map shows, a line each: its markers, its polygons (a route) and whether gestures are on. */
  @Override
  public String toString() {
    StringBuilder text = new StringBuilder();
    for (Marker marker : markers) text.append(marker).append('\n');
    for (Polygon polygon : polygons) text.append(polygon).append('\n');
    return text.append("gestures ").append(uiSettings.gesturesEnabled ? "on" : "off").toString();
  }
}
