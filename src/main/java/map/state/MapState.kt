/*
 * Represents the map's states: idle, loading, coordinates flagged as approximate or exact, or an
 * error.
 */
package map.state

import app.address4.DomainCoordinates
import app.error.AppError

sealed class MapState {
  object Idle : MapState()
  object Loading : MapState()
  data class Coordinates(val coordinates: DomainCoordinates, val isApproximate: Boolean) : MapState()
  data class Error(val error: AppError) : MapState()
}
