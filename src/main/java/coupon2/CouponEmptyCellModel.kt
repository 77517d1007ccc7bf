/*
 * List item that shows only a text, with an id defaulting to null.
 */
package coupon2

data class CouponEmptyCellModel(
    override val id: String? = null,
    val text: String,
) : ListItem
