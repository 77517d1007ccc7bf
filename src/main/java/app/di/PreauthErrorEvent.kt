/*
 * A fixed pre-authorization failure dialog. Only the dismiss callback varies, and it may be null.
 */
package app.di

import com.vip.taxi.R

data class PreauthErrorEvent(
    override val onDismiss: (() -> Unit)?
) : DialogEvent2(
    titleResId = R.string.elnoVia_dialog_title_preAuthFailed,
    descriptionResId = R.string.elnoVia_dialog_text_preAuthFailed
)
