/*
 * Declares the contract for a coupon list screen. It exposes four observable states: the toolbar,
 * the add button, the input field and the list items. It also requires a builder for the current
 * items and a suspending coupon load that returns a Result.
 */
package app.coupon.list

import androidx.lifecycle.MutableLiveData
import app.contract.Dismissable
import app.coupon.model.Coupon
import app.payment.TabViewModelContract
import app.result2.Result
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import coupon2.ListItem

interface CouponListViewModel: TabViewModelContract, Dismissable {

    val toolbarState: MutableLiveData<ToolbarModel>
    val buttonState: MutableLiveData<PrimaryButtonModel>
    val inputState: MutableLiveData<InputFieldModel>
    val itemsState: MutableLiveData<List<ListItem>>

    fun getCurrentItems(): List<ListItem>

    suspend fun loadCoupons(): Result<List<Coupon>>
}
