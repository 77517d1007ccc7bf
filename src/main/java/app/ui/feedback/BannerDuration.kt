package app.ui.feedback

/**
 * How long a banner stays up; SHORT and DEFAULT both map to Snackbar.LENGTH_SHORT.
 */
enum class BannerDuration {
    SHORT,
    INDEFINITE,
    DEFAULT,
}
