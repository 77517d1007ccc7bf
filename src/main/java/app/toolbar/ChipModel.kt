package app.toolbar

/**
 * The image supplies a content description; the badge defaults to a hidden one.
 */
data class ChipModel(
    val image: ContentDescribable,
    val iconOnly: Boolean = false,
    val onClick: () -> Unit,
    val badge: BadgeModel = BadgeModel(),
    /** True when the image is a remote one the chip must keep to its own size. */
    val isConstrainedResource: Boolean = false,
)
