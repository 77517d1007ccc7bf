/*
 * List item wrapping header content, with an id defaulting to null.
 */
package coupon2

import model.HeaderContent

data class CouponHeaderCellModel(
    override val id: String? = null,
    val cell: HeaderContent,
) : ListItem
