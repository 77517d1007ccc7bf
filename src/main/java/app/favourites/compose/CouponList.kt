/*
 * Renders the coupon list in Compose and maps CouponListViewModel's tab flags onto loading,
 * content and error states. renderCouponList draws a vertically scrolling column with one
 * composable per ListItem subtype. Click, redeem and add actions stay in the cell models, so the
 * composable keeps no state of its own beyond the scroll position and the add field's focus
 * requester.
 */
package app.favourites.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.LiveData
import app.coupon.list.CouponListViewModel
import app.passenger.theme.Dimens
import app.ui2.BannerCard
import app.ui2.FormInputTextField
import app.ui2.PrimaryButton
import app.ui2.clickableCard
import app.ui2.textCell
import coupon2.CouponAddCellModel
import coupon2.CouponAddedCellModel
import coupon2.CouponEmptyCellModel
import coupon2.CouponHeaderCellModel
import coupon2.CouponRedeemedCellModel
import coupon2.ListItem

/** The coupon list's states: tab 2 while loading, 0 with the list, 1 after an error. */
val CouponListViewModel.isLoading: LiveData<Boolean> get() = getThirdTabSelected()
val CouponListViewModel.isContent: LiveData<Boolean> get() = getFirstTabSelected()
val CouponListViewModel.isError: LiveData<Boolean> get() = getSecondTabSelected()

/** The coupon list's rows in order: headers, coupons (with their redeem button), the redeemed banner and the code field. */
@Composable
fun renderCouponList(items: List<ListItem>) {
    // rememberScrollState keeps the scroll offset across recompositions. The list is built in a
    // plain Column, not lazily, so every item is composed each time.
    Column(Modifier.verticalScroll(rememberScrollState())) {
        items.forEach { item ->
            when (item) {
                is CouponHeaderCellModel -> Text(item.cell.title, Modifier.padding(Dimens.contentPadding))
                is CouponAddedCellModel -> {
                    clickableCard(center = { m -> textCell(m, item.cell, subtitleMaxLines = 2) }, onClick = item.cell.onClick)
                    // A coupon with no redeem model gets no button.
                    item.redeemModel?.let { PrimaryButton(model = it) }
                }
                is CouponRedeemedCellModel -> BannerCard(model = item.cell)
                is CouponEmptyCellModel -> Text(item.text, Modifier.padding(Dimens.contentPadding))
                is CouponAddCellModel -> {
                    // The FocusRequester is remembered at this position so the same one survives
                    // recomposition; creating a new one each time would break the field's focus
                    // link.
                    val focusRequester = remember { FocusRequester() }
                    FormInputTextField(enabled = true, model = item.inputModel, focusRequester = focusRequester)
                    PrimaryButton(model = item.addModel)
                }
            }
        }
    }
}
