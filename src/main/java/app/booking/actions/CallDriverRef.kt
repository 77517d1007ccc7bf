/*
 * Adapts ElnoViaCoordinator.callDriver to a (String) -> EmptyResult value, where EmptyResult is an
 * import alias for app.result2.Status; the coordinator's result is returned unchanged.
 */
package app.booking.actions

import app.result2.Status as EmptyResult
import reflection.FunctionReference
import elnovia.navigation.ElnoViaCoordinator

internal class CallDriverRef(receiver: Any?) : FunctionReference(
    1,
    receiver,
    ElnoViaCoordinator::class.java,
    "callDriver",
    "callDriver(Ljava/lang/String;)Lcom/belronex/core/result/EmptyResult;",
    0
), (String) -> EmptyResult {

    override fun invoke(p1: String): EmptyResult {
        return (receiver as ElnoViaCoordinator).callDriver(p1)
    }
}
