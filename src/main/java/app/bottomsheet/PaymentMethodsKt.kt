/*
 * Renders the payment method list screen. The screen composable reads loading, content, error and
 * list LiveData from the view model, adds a local edit flag, and hands them to a scaffold that
 * shows the list under a toolbar. Each row is drawn by renderModel, and its callback fills in the
 * confirmation sheet's text and two buttons, then opens the sheet. PaymentMethodsSection builds
 * the sheet body and turns each action into a primary or colored button. Removal is triggered only
 * when the confirm button runs the row's onSwiped callback.
 */
package app.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.cell.CellActionModel
import app.toolbar.ToolbarAction
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppTheme
import app.passenger.theme.ThemeHolder
import app.payment.getStringFromApplication
import nt.PaymentMethodItemModel
import nt.PaymentMethodListItem
import nt.PaymentMethodListViewModel
import app.mandate.ToolbarScaffold
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.ui2.ColoredButton
import app.ui2.PrimaryButton
import app.ui2.renderModel
import com.vip.taxi.R

@Composable
fun PaymentMethodListScreen(paymentMethodListViewModel: PaymentMethodListViewModel) {
    // Each flag is false until its LiveData emits, so on the first frame the scaffold gets false
    // for loading, content and error.
    val isLoading by paymentMethodListViewModel.isLoading.observeAsState(false)
    val isContent by paymentMethodListViewModel.isContent.observeAsState(false)
    val isError by paymentMethodListViewModel.isError.observeAsState(false)
    // Until the view model emits a list, the row list is empty and no rows are drawn.
    val paymentMethods by paymentMethodListViewModel.paymentMethodsLiveData.observeAsState(emptyList())

    // Use simple boolean toggle for edit mode
    var showSaveButton by remember { mutableStateOf(false) }

    val title = stringResource(R.string.payment_methods_screen_title)
    val navigationIcon = CellActionModel(R.drawable.ic_arrow_left, onClick = { paymentMethodListViewModel.onDismiss.invoke() } )
    // The edit flag also picks the toolbar label. While rows are editable the button reads the
    // save string, otherwise the edit string. The first tap shows save and the second shows edit
    // again.
    val buttonTitle = if (showSaveButton) {
        getStringFromApplication(
            paymentMethodListViewModel,
            R.string.generic_save
        )
    } else {
        getStringFromApplication(
            paymentMethodListViewModel,
            R.string.edit
        )
    }
    // Create ToolbarAction with toggle logic
    val toolbarAction = ToolbarAction(
        title = buttonTitle,
        enabled = true,
        action = {
            // Simple toggle action
            showSaveButton = !showSaveButton
        }
    )

    // Rebuilt on every recomposition, so the toolbar always shows the current label and a toggle
    // lambda bound to the current state.
    val toolbarModel = ToolbarModel(
        title,
        navigationIconModel = navigationIcon,
        toolbarAction = toolbarAction
    )

    PassengerAppTheme {
        PaymentMethodsScaffold(
            showSaveButton = showSaveButton,
            isLoading = isLoading,
            isContent = isContent,
            isError = isError,
            toolbarModel = toolbarModel,
            paymentMethods = paymentMethods
        )
    }
}

/**
 * Lays out the sheet body as a title, a thin gray rule, a subtitle and then one full-width button
 * per action.
 */
@Composable
fun PaymentMethodsSection(
    title: String,
    subtitle: AnnotatedString,
    actions: List<CustomBottomSheetAction>
) {
    val colors = LocalPassengerAppColors.current
    // One full-width modifier is shared by the outer column, the button column and every button,
    // each of which adds its own padding.
    val fillModifier = Modifier.fillMaxWidth()

    Column(
        modifier = fillModifier.padding(horizontal = Dimens.sectionPadding)
    ) {
        Text(
            text = title,
            color = colors.onBackground,
            style = ThemeHolder.titleStyle,
        )
        // Thin separator line between the title and the subtitle
        Spacer(
            modifier = Modifier
                .padding(vertical = Dimens.sectionPadding)
                .height(1.dp)
                .fillMaxWidth()
                .background(Color.Gray)
        )
        Text(
            text = subtitle,
            color = colors.onBackground,
            style = ThemeHolder.subtitleStyle,
        )
        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
        Column(
            modifier = fillModifier
        ) {
            // Buttons appear in list order. The confirmation dialog passes cancel first and
            // confirm second, so confirm sits below cancel.
            actions.forEach { model ->
                if (model.primaryAction) {
                    // Keying remember on the action reuses the invoker across recompositions and
                    // builds a new one only when a different action arrives. Primary actions get
                    // DismissActionInvoker and all others get ActionInvoker.
                    val onClick = remember(model) {
                        DismissActionInvoker(model)
                    }

                    PrimaryButton(
                        modifier = fillModifier.padding(Dimens.buttonPadding),
                        model = PrimaryButtonModel(model.buttonText, onClick = onClick)
                    )
                } else {
                    val onClick = remember(model) {
                        ActionInvoker(model)
                    }

                    ColoredButton(
                        modifier = fillModifier.padding(Dimens.buttonPadding),
                        model = PrimaryButtonModel(model.buttonText, onClick = onClick)
                    )
                }
            }
        }
    }
}

@Composable
fun PaymentMethodsScaffold(
    showSaveButton: Boolean = false,
    isLoading: Boolean,
    isContent: Boolean,
    isError: Boolean,
    toolbarModel: ToolbarModel,
    paymentMethods: List<PaymentMethodListItem>,
) {
    // The scaffold receives the three view model flags directly and decides from them whether to
    // show the loading label, the list or the error.
    ToolbarScaffold(
        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        showLabel = isLoading,
        showContent = isContent,
        showError = isError,
        toolbar = toolbarModel,
    ) {
       // The row list and its confirmation sheet are the scaffold content. The edit flag passes
       // through as isEdit.
       ConfirmRemovePaymentMethodDialog(paymentMethods, showSaveButton)
    }
}

@Composable
fun ConfirmRemovePaymentMethodDialog(paymentMethods: List<PaymentMethodListItem>, isEdit: Boolean) {
    val buttonTitle = stringResource(R.string.generic_confirm)
    val buttonTitle2 = stringResource(R.string.dialog_button_cancel)

    // These three states survive recomposition. They are written together by a row callback and
    // read by the bottom sheet below.
    var renderedString by remember { mutableStateOf("") }
    var showDialog by remember { mutableStateOf(false) }
    var currentPaymentMethods by remember { mutableStateOf<List<CustomBottomSheetAction>>(emptyList()) }

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.align(Alignment.TopCenter)
        ) {
            // Rows are addressed by position, and that same index is passed to renderModel as
            // beforeChangeCell.
            items(paymentMethods.size) { index ->
                val model = paymentMethods[index]
                renderModel(
                    Modifier.padding(horizontal = Dimens.horizontalPadding),
                    model,
                    editMode = isEdit ,
                    beforeChangeCell = index
                ) {
                    // The action list is rebuilt for the row that was acted on. Cancel only closes
                    // the sheet. Confirm is marked primary and calls that row's onSwiped, if one
                    // is set.
                    currentPaymentMethods = listOf(
                        CustomBottomSheetAction(
                            buttonTitle2,
                            action = { showDialog = false }),
                        CustomBottomSheetAction(
                            buttonTitle,
                            true,
                            {
                                (model as PaymentMethodItemModel).cellModel.onSwiped?.invoke()
                            })
                    )
                    showDialog = true
                    // The sheet title and subtitle both use the row label with commas removed. For
                    // example, a label of "Visa, 1234" becomes "Visa 1234".
                    renderedString = (model as PaymentMethodItemModel).cellModel.label.toString().replace(",","")
                }
            }
        }

        // The sheet shows while showDialog is true and displays whatever title and actions the
        // last row callback stored.
        CustomBottomSheetContent(showDialog) {
            PaymentMethodsSection(
                title = renderedString,
                subtitle = AnnotatedString(renderedString),
                actions = currentPaymentMethods
            )
        }
    }
}
