package app.di

import app.ui.feedback.BannerDuration
import app.ui.feedback.SnackbarBuilder

/**
 * Title and description each have a resource id and a text slot, both null by default. The
 * defaults are length SHORT and dismissable true.
 */
abstract class ErrorDialogState(
	val length: BannerDuration = BannerDuration.SHORT,
	val dismissable: Boolean = true,
	val titleResId: Int? = null,
	val titleText: String? = null,
	val descriptionResId: Int? = null,
	val descriptionText: String? = null,
	val onShown: (() -> Unit)? = null,
	val onDismiss: (() -> Unit)? = null,
	val onResult: ((SnackbarBuilder.DismissReason) -> Unit)? = null
)
