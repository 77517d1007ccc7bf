package app.di

/** The loader shown while a request runs (no text of its own). */
object CommonInProgressDialogEvent : LoaderInput()

/** Hides the loader: the default input, which the loader observers take for "hide". */
val CommonInProgressDisabledDialogEvent: LoaderInput get() = PromoCodesLoaderDefault
