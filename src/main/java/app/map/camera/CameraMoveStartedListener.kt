package app.map.camera

import com.google.android.gms.maps.GoogleMap

/**
 * Follows the user's moves of the map. A move the user starts (a gesture) is told to
 * onMoveStarted, and where the camera then comes to rest is handed to onMoveEnded as latitude and
 * longitude. Moves the app makes itself are not followed.
 */
class CameraMoveStartedListener(
    private val onMoveStarted: () -> Unit,
    private val map: GoogleMap,
    private val onMoveEnded: (Double, Double) -> Unit,
) : GoogleMap.OnCameraMoveStartedListener {

    override fun onCameraMoveStarted(reason: Int) {
        if (reason != GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) return
        onMoveStarted()
        // One rest per gesture: the listener takes itself off once the camera stops.
        map.setOnCameraIdleListener {
            map.setOnCameraIdleListener(null)
            val target = map.cameraPosition.target
            onMoveEnded(target.latitude, target.longitude)
        }
    }
}
