/*
 * On every camera move, turns the current zoom into a scale with the activity's getZoomScale and
 * redraws the driver markers only when that scale differs from the activity's mapScale, which this
 * listener both reads and updates.
 */
package app.booking.callbacks;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.belronex.booking.presentation.BookingActivity;

import pickup.DriverUpdate;
import kotlin.jvm.functions.Function0;

public final class CameraZoomListener implements GoogleMap.OnCameraMoveListener {
    public final BookingActivity activity;

    public CameraZoomListener(BookingActivity bookingActivity) {
        this.activity = bookingActivity;
    }

    @Override
    public final void onCameraMove() {
        BookingActivity bookingActivity = this.activity;
        GoogleMap googleMap = bookingActivity.googleMap;
        // Stays null when the map or its camera position is missing, and getZoomScale then
        // receives that null.
        Float zoom = null;
        if (googleMap != null) {
            CameraPosition cameraPosition = googleMap.getCameraPosition();
            if (cameraPosition != null) {
                zoom = cameraPosition.zoom;
            }
        }
        float zoomScale = bookingActivity.getZoomScale(zoom);
        // The floats are compared exactly, so any change in scale is stored before the redraw.
        if (!(bookingActivity.mapScale == zoomScale)) {
            bookingActivity.mapScale = zoomScale;
            bookingActivity.updateDriverMarkers(
                    (DriverUpdate)
                            ((Function0)
                                            ((BookingViewModel) bookingActivity.getViewModel())
                                                    .driverMarkers)
                                    .invoke());
        }
    }
}
