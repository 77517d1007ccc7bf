package app.toolbar

/**
 * The image supplies a content description; the badge defaults to a hidden one.
 */
data class ChipModel(
    val image: ContentDescribable,
    val iconOnly: Boolean = false,
    val onClick: () -> Unit,
    val badge: BadgeModel = BadgeModel(),
)
