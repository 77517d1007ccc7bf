/*
 * Declares a suspending check for whether the business payment prompt is enabled.
 */
package app.payment.business

internal interface BusinessPromptFlag {
    suspend fun isBusinessPromptEnabled(): Boolean
}
