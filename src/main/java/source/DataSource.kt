package source

import app.address4.DomainCoordinates

/** Fetches a value for a point, or null when there is none. */
interface DataSource<T> {
    suspend fun fetch(coordinates: DomainCoordinates): T?
}
