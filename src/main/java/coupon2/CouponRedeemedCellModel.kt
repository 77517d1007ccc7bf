/*
 * List item showing a banner model, with an id defaulting to null.
 */
package coupon2

import app.toolbar.BannerModel

data class CouponRedeemedCellModel(
    override val id: String? = null,
    val cell: BannerModel,
) : ListItem
