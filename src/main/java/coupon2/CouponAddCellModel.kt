/*
 * List item holding a coupon input field and the button that adds it.
 */
package coupon2

import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel

data class CouponAddCellModel(
    override val id: String? = null,
    val inputModel: InputFieldModel,
    val addModel: PrimaryButtonModel,
) : ListItem
