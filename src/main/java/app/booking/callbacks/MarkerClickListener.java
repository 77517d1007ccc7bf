/*
 * Consumes every marker click by returning true, so the map skips its default reaction to a
 * clicked marker.
 */
package app.booking.callbacks;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public static final MarkerClickListener instance = new MarkerClickListener();

    @Override
    public final boolean onMarkerClick(Marker marker) {
        return true;
    }
}
