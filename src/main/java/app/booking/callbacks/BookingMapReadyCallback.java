/*
 * Finishes map setup once the GoogleMap arrives: it stores the map on the activity, sets it up,
 * optionally moves the camera, then marks the booking view model map-ready and refreshes the
 * booking.
 */
package app.booking.callbacks;

import app.address4.DomainCoordinates;
import app.map.marker.MapSettingsModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.belronex.booking.presentation.BookingActivity;

public final class BookingMapReadyCallback implements OnMapReadyCallback {
  public final BookingActivity activity;
  public final MapSettingsModel mapSettings;

  public BookingMapReadyCallback(BookingActivity bookingActivity, MapSettingsModel mapSettingsModel) {
    this.activity = bookingActivity;
    this.mapSettings = mapSettingsModel;
  }

  @Override
  public final void onMapReady(GoogleMap googleMap) {
    BookingActivity activity = this.activity;
    MapSettingsModel mapSettings = this.mapSettings;
    // Assigned before setUpMap, so the map is already on the activity when setup runs.
    activity.googleMap = googleMap;
    activity.setUpMap();
    // The camera moves only when both the settings and their initial coordinates are non-null;
    // otherwise it is left as it is.
    if (mapSettings != null) {
      DomainCoordinates coordinates = mapSettings.initialCoordinates;
      if (coordinates != null) {
        BookingActivity.moveCamera(activity, coordinates, mapSettings.zoom);
      }
    }
    BookingViewModel viewModel = activity.getViewModel();
    // Set before refreshBooking, so that refresh already sees the map as ready.
    viewModel.isMapReady = true;
    viewModel.refreshBooking();
  }
}
