package app.payment.selection

import app.preferences.PreferencesStore
import app.result2.Result

/**
 * Implementation of the [SelectedPaymentMethodSource] which fetches the currently selected
 * payment method ID from the preferences store.
 */
internal class SelectedPaymentMethodStore(private val preferences: PreferencesStore) :
    SelectedPaymentMethodSource {
    /**
     * Reads the SELECTED_PAYMENT_METHOD_ID preference and passes the store's Result through
     * unchanged.
     */
    override suspend fun getSelectedPaymentMethodId(): Result<String> = preferences.getString(
        "SELECTED_PAYMENT_METHOD_ID"
    )
}
