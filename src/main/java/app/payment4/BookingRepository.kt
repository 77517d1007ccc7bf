/*
 * Booking contract over rg.Account: lookup, current booking and an observe result.
 */
package app.payment4

import rg.Account as Booking
import app.result2.Result
import app.result2.Status

interface BookingRepository {

    fun find(booking: Booking): Status

    fun current(): Status

    fun observe(): Result<Booking>
}
