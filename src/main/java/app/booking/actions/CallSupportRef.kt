/*
 * Wraps the argument-free callSupport of one ElnoViaCoordinator as a () -> EmptyResult, the alias
 * for app.result2.Status, and hands its result back to the caller.
 */
package app.booking.actions

import app.result2.Status as EmptyResult
import reflection.FunctionReference
import elnovia.navigation.ElnoViaCoordinator

internal class CallSupportRef(receiver: Any?) : FunctionReference(
    0,
    receiver,
    ElnoViaCoordinator::class.java,
    "callSupport",
    "callSupport()Lcom/belronex/core/result/EmptyResult;",
    0
), () -> EmptyResult {

    override fun invoke(): EmptyResult {
        return (receiver as ElnoViaCoordinator).callSupport()
    }
}
