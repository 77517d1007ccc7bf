package app.toolbar

import app.cell.AddressSuggestionCell

/**
 * Pairs an address suggestion cell with its BannerType; neither has a default.
 */
data class BannerModel(
    val cellModel: AddressSuggestionCell,
    val bannerType: BannerType,
)
