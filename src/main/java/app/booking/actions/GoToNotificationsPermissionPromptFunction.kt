/*
 * Binds an ElnoViaCoordinator so its plain goToNotificationsPermissionPrompt()V fits a suspend ()
 * -> Unit; arity 1 counts the suspend type's continuation.
 */
package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator
import reflection.FunctionReference as AdaptedFunctionReference

/** Exposes the non-suspending navigation call as a suspend function. */
class GoToNotificationsPermissionPromptFunction(receiver: Any?) :
    AdaptedFunctionReference(1, receiver, ElnoViaCoordinator::class.java, "goToNotificationsPermissionPrompt",
        "goToNotificationsPermissionPrompt()V", 4),
    suspend () -> Unit {
    /**
     * The target never suspends, so it completes within the calling coroutine.
     */
    override suspend operator fun invoke() = (receiver as ElnoViaCoordinator).goToNotificationsPermissionPrompt()
}
