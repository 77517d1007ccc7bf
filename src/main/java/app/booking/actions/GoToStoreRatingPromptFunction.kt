/*
 * Adapts the suspending goToStoreRatingPrompt of a bound ElnoViaCoordinator to suspend () -> Unit;
 * arity 1 counts the Continuation in its signature.
 */
package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator
import reflection.FunctionReference

class GoToStoreRatingPromptFunction(receiver: Any?) :
    FunctionReference(1, receiver, ElnoViaCoordinator::class.java, "goToStoreRatingPrompt",
        "goToStoreRatingPrompt(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Unit {
    override suspend operator fun invoke() = (receiver as ElnoViaCoordinator).goToStoreRatingPrompt()
}
