/*
 * Suspending source of a MapState that can request permissions first.
 */
package app.location2

import map.state.MapState

interface CurrentLocationUseCase {
    suspend fun fetchCurrentLocation(requestPermissions: Boolean): MapState
}
