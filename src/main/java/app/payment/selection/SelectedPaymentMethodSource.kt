package app.payment.selection

import app.result2.Result

/**
 * Represents a source for the currently selected payment method ID.
 */
internal interface SelectedPaymentMethodSource {
    /**
     * On success the Result carries the stored ID; callers must handle failure.
     */
    suspend fun getSelectedPaymentMethodId(): Result<String>
}
