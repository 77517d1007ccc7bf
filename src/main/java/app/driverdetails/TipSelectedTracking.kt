package app.driverdetails

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A tip picked on the driver's card, as a coroutine body: the pick is recorded (trackTipSelected). */
class TipSelectedCoroutine(private val viewModel: DriverDetailsViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.trackTipSelected()
}
