/*
 * Declares a suspending lookup of the arrival time in minutes for a coordinate.
 */
package app.eta2

import app.result2.Result

interface EtaUseCase {
    suspend fun getEtaMinutes(latitude: Double, longitude: Double): Result<Int>
}
