/*
 * Binds ElnoViaCoordinator.goToShare as a (String, String) -> Unit; both strings reach the
 * coordinator in the order given.
 */
package app.booking.actions

import reflection.FunctionReference
import elnovia.navigation.ElnoViaCoordinator

internal class GoToShareRef(receiver: Any?) : FunctionReference(
    2,
    receiver,
    ElnoViaCoordinator::class.java,
    "goToShare",
    "goToShare(Ljava/lang/String;Ljava/lang/String;)V",
    0
), (String, String) -> Unit {

    override fun invoke(p1: String, p2: String) {
        (receiver as ElnoViaCoordinator).goToShare(p1, p2)
    }
}
