/*
 * Lets the prompt call be passed where suspend () -> Unit is expected; unlike the other wrappers
 * here, it passes 4 as the last constructor argument, with an arity of 1 although the signature
 * lists no parameters.
 */
package app.booking.actions

import reflection.FunctionReference as AdaptedFunctionReference
import elnovia.navigation.ElnoViaCoordinator

// Adapts the non-suspending goToNotificationsPermissionPrompt() to a suspend function type.
internal class GoToNotificationsPermissionPromptRef(receiver: Any?) : AdaptedFunctionReference(
    1,
    receiver,
    ElnoViaCoordinator::class.java,
    "goToNotificationsPermissionPrompt",
    "goToNotificationsPermissionPrompt()V",
    4
), suspend () -> Unit {

    override suspend fun invoke() {
        (receiver as ElnoViaCoordinator).goToNotificationsPermissionPrompt()
    }
}
