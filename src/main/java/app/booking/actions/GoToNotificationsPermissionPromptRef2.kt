/*
 * Also presents goToNotificationsPermissionPrompt() as suspend () -> Unit, but passes an arity of
 * 0 and a last argument of 0, unlike GoToNotificationsPermissionPromptRef.
 */
package app.booking.actions

import reflection.FunctionReference
import elnovia.navigation.ElnoViaCoordinator

internal class GoToNotificationsPermissionPromptRef2(receiver: Any?) : FunctionReference(
    0,
    receiver,
    ElnoViaCoordinator::class.java,
    "goToNotificationsPermissionPrompt",
    "goToNotificationsPermissionPrompt()V",
    0
), suspend () -> Unit {

    override suspend fun invoke() {
        (receiver as ElnoViaCoordinator).goToNotificationsPermissionPrompt()
    }
}
