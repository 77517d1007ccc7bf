/*
 * Moves a map marker along the great circle from a start point to a destination as a ValueAnimator
 * runs. When a heading is given, it also turns the marker from its start rotation toward that
 * heading the shorter way. Each frame recomputes from the animated fraction, so no state is kept
 * between frames.
 */
package app.booking.callbacks;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public final class MarkerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  public final Marker marker;
  public final PositionInterpolator positionInterpolator;
  public final LatLng startingPosition;
  public final LatLng destination;
  public final Float heading;
  public final float startRotation;

  public MarkerAnimationListener(Marker marker, PositionInterpolator positionInterpolator, LatLng startingPosition, LatLng destination, Float heading, float f) {
    this.marker = marker;
    this.positionInterpolator = positionInterpolator;
    this.startingPosition = startingPosition;
    this.destination = destination;
    this.heading = heading;
    this.startRotation = f;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    LatLng position = this.startingPosition;
    float fraction = valueAnimator.getAnimatedFraction();
    double fromLat = Math.toRadians(position.latitude);
    double fromLng = Math.toRadians(position.longitude);
    double toLat = Math.toRadians(destination.latitude);
    double toLng = Math.toRadians(destination.longitude);
    double cosFromLat = Math.cos(fromLat);
    double cosToLat = Math.cos(toLat);
    double two = 2;
    // Great-circle angle between the two points (haversine)
    double angle = two * Math.asin(Math.sqrt(Math.pow(Math.sin((fromLat - toLat) / two), 2.0)
        + Math.cos(fromLat) * Math.cos(toLat) * Math.pow(Math.sin((fromLng - toLng) / two), 2.0)));
    // sinAngle is also near zero for nearly antipodal points, so those stay at the start as well.
    double sinAngle = Math.sin(angle);
    // Spherical interpolation; points too close together keep the starting position
    if (!(sinAngle < 1e-06)) {
      // The weights are 1 and 0 at fraction 0, giving the start, and 0 and 1 at fraction 1, giving
      // the destination.
      double fromWeight = Math.sin((1 - fraction) * angle) / sinAngle;
      double toWeight = Math.sin(fraction * angle) / sinAngle;
      double fromScaled = cosFromLat * fromWeight;
      double fromX = Math.cos(fromLng) * fromScaled;
      double toScaled = cosToLat * toWeight;
      double x = fromX + Math.cos(toLng) * toScaled;
      double y = fromScaled * Math.sin(fromLng) + toScaled * Math.sin(toLng);
      // x and y are the weighted sum of the two unit vectors' horizontal parts, and the first
      // atan2 argument is its z, so latitude and longitude come back from that blended vector.
      double lat = Math.atan2(fromWeight * Math.sin(fromLat) + toWeight * Math.sin(toLat),
          Math.sqrt(x * x + y * y));
      double lng = Math.atan2(y, x);
      position = new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
    }
    marker.setPosition(position);
    if (heading != null) {
      float rotationFraction = valueAnimator.getAnimatedFraction();
      float difference = heading - startRotation;
      float fullTurn = 360;
      // Adding 360 keeps the remainder non-negative; a start of 350 and a heading of 10 give a
      // difference of -340 and a delta of 20.
      float delta = (difference + fullTurn) % fullTurn;
      // Turn along the shorter way round
      marker.setRotation((rotationFraction * (!((delta > 180.0F ? -1 : 1) > 0.0F) ? delta - fullTurn : delta) + startRotation + fullTurn) % fullTurn);
    }
  }
}
