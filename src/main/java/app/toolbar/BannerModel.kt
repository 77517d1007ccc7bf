package app.toolbar

import app.cell.AddressSuggestionCell

/**
 * Pairs an address suggestion cell with its BannerType; the type defaults to the plain banner.
 */
data class BannerModel(
    val cell: AddressSuggestionCell,
    val type: BannerType = BannerType.DEFAULT,
)
