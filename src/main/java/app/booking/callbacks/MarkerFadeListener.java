/*
 * Ties one marker's alpha to the animator's elapsed fraction on each frame, so the marker's
 * opacity follows the animation's progress.
 */
package app.booking.callbacks;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.Marker;

public final class MarkerFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final Marker marker;

    public MarkerFadeListener(Marker marker) {
        this.marker = marker;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.marker.setAlpha(valueAnimator.getAnimatedFraction());
    }
}
