/*
 * Turns PlaceBookingCoordinator.onNotesDismissed into a no-argument callback that calls it on the
 * coordinator passed at construction each time.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import kotlin.jvm.internal.FunctionBase

/** Function reference: AddressScreenPresenter::onNotesDismissed */
internal class NotesDismissedRef(
    private val receiver: AddressScreenPresenter,
) : () -> Unit, FunctionBase<Unit> {
    override val arity: Int = 0

    override fun invoke() =
        receiver.onNotesDismissed()
}
