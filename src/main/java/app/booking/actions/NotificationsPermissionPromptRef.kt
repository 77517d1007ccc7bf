/*
 * Runs ElnoViaCoordinator.goToNotificationsPermissionPrompt from a suspend function value. Arity 1
 * counts the continuation that a suspend call carries, since there are no declared parameters.
 */
package app.booking.actions

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import elnovia.navigation.ElnoViaCoordinator

/** Function reference: ElnoViaCoordinator::goToNotificationsPermissionPrompt */
internal class NotificationsPermissionPromptRef(
    private val receiver: ElnoViaCoordinator,
) : suspend () -> Unit, FunctionBase<Unit> {
    override val arity: Int = 1

    override suspend fun invoke() =
        receiver.goToNotificationsPermissionPrompt()
}
