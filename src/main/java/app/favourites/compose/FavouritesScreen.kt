/*
 * Collects the coupon list view model's LiveData as Compose state and renders it inside the
 * passenger theme. FavouritesContent is the stateless half: it takes plain values, so it can be
 * called without a view model. The flags, toolbar, input field, add button and items pass through
 * it into ToolbarScaffold.
 */
package app.favourites.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import app.coupon.list.CouponListViewModel
import app.passenger.theme.PassengerAppTheme
import app.toolbar.PrimaryButtonModel
import app.toolbar.InputFieldModel
import app.toolbar.ToolbarModel
import coupon2.CouponAddCellModel
import coupon2.ListItem
import app.ui2.ToolbarScaffold

@Composable
fun FavouritesScreen(
    viewModel: CouponListViewModel,
) {
    // Each observed value keeps its default until the LiveData emits, so the first frame shows no
    // loading, content or error state.
    val isLoading by viewModel.isLoading.observeAsState(false)
    val isContent by viewModel.isContent.observeAsState(false)
    val isError by viewModel.isError.observeAsState(false)
    val toolbar by viewModel.toolbarState.observeAsState(ToolbarModel())
    val inputModel by viewModel.inputState.observeAsState(InputFieldModel())
    // Until a button model arrives, the add cell gets an untitled button whose click does nothing.
    val addModel by viewModel.buttonState.observeAsState(
        PrimaryButtonModel(
            title = "",
            onClick = NoOpAction,
        ),
    )
    val coupons by viewModel.itemsState.observeAsState(emptyList())

    PassengerAppTheme {
        FavouritesContent(
            isLoading = isLoading,
            isContent = isContent,
            isError = isError,
            toolbar = toolbar,
            inputModel = inputModel,
            addModel = addModel,
            coupons = coupons,
        )
    }
}

@Composable
fun FavouritesContent(
    isLoading: Boolean,
    isContent: Boolean,
    isError: Boolean,
    toolbar: ToolbarModel,
    inputModel: InputFieldModel,
    addModel: PrimaryButtonModel,
    coupons: List<ListItem>,
) {
    ToolbarScaffold(
        isLoading = isLoading,
        isContent = isContent,
        isError = isError,
        toolbarModel = toolbar,
        content = {
            // The cell for adding a new coupon comes after the existing ones.
            val list = coupons.toMutableList()
            list.add(CouponAddCellModel(inputModel = inputModel, addModel = addModel))
            renderCouponList(list)
        },
    )
}
