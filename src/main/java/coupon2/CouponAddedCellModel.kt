/*
 * List item for an added coupon: its cell plus an optional redeem button, absent by default.
 */
package coupon2

import app.cell.AddressSuggestionCell
import app.toolbar.PrimaryButtonModel

data class CouponAddedCellModel(
    override val id: String? = null,
    val cell: AddressSuggestionCell,
    val redeemModel: PrimaryButtonModel? = null,
) : ListItem
