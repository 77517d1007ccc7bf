/*
 * Deprecation notice dialog with its own button text, built with cancelable false instead of the
 * default true.
 */
package app.di

import com.vip.taxi.R

data class DeprecationNoticeErrorEvent(
    override val positiveAction: (() -> Unit)?,
    override val onShownCallback: (() -> Unit)?
) : DialogEvent(
    titleRes = R.string.deprecation_notice_title,
    messageRes = R.string.deprecation_notice_description,
    buttonRes = R.string.deprecation_notice_cta,
    cancelable = false
)
