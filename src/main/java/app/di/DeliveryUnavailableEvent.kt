/*
 * Delivery form error dialog with fixed texts; the caller supplies positive and cancel callbacks.
 */
package app.di

import com.vip.taxi.R

data class DeliveryUnavailableEvent(
    override val positiveAction: (() -> Unit)?,
    override val onCancel: (() -> Unit)?
) : DialogEvent(
    titleRes = R.string.delivery_form_error_message_title,
    messageRes = R.string.delivery_form_error_message_description
)
