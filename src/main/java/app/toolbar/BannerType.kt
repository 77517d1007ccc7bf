package app.toolbar

/**
 * How a banner is drawn; BannerCard picks its colours by the ordinal.
 */
enum class BannerType {
    DEFAULT,
    WARNING,
    SUCCESS,
}

