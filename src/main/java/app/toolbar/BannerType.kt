package app.toolbar

/**
 * How a banner is drawn; BannerCard picks its colours by the ordinal.
 */
enum class BannerType {
    DEFAULT,
    /** On the accent colour, its text centred (the pickup panel's location and coverage messages). */
    ACCENT,
    WARNING,
    SUCCESS,
}
