package app.di

import com.vip.taxi.R

/**
 * Leaving payment authorization is asked first: its positive action gives the authorization up.
 */
data class PaymentAuthorizationDismissEvent(
    override val positiveAction: (() -> Unit)?
) : DialogEvent2(
    titleResId = R.string.elnoVia_dialog_title_cancel,
    descriptionResId = R.string.elnoVia_dialog_text_cancel
)
