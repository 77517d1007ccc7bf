/*
 * Builds the onboarding payment-method screen in Compose. PaymentMethodsScreen turns four LiveData
 * streams from the view model into state and passes plain values to PaymentMethodsContent. That
 * function puts a title in the toolbar's top slot and PaymentMethodsLayout in its bottom slot. The
 * layout shows either a loading indicator or a bounded lazy list of cells, each drawn by
 * PaymentMethodItem, and it always ends with the skip button. Any emission from the view model
 * recomposes the whole tree with the new values.
 */
package app.mandate

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.onboarding.paymentmethod.OnboardingPaymentMethodViewModel
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import com.vip.taxi.R
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.cell.AddressSuggestionCell
import app.ui2.ColoredButton
import app.ui2.LoadingIndicator
import app.ui2.clickableCard
import app.ui2.iconLabel

@Composable
fun PaymentMethodsScreen(viewModel: OnboardingPaymentMethodViewModel) {
    // Each observeAsState returns its initial value until the LiveData first emits, so the first
    // frame shows no spinner, a default toolbar and an empty list.
    val loading by viewModel.isLoading.observeAsState(initial = false)
    val toolbar by viewModel.toolbarData.observeAsState(initial = ToolbarModel())
    val paymentMethods by viewModel.addressSuggestionsData.observeAsState(initial = emptyList())
    // Until skipButtonData emits, the button uses a model whose click runs SkipNoOpAction, so
    // tapping it early does nothing.
    val skipButton by viewModel.skipButtonData.observeAsState(
        initial = PrimaryButtonModel(title = "", isLoading = false, onClick = SkipNoOpAction)
    )
    
    PaymentMethodsContent(
        toolbar = toolbar,
        paymentMethods = paymentMethods,
        skipButton = skipButton,
        loading = loading,
    )
}

/**
 * Stateless and takes only plain values, so it can be composed without a view model.
 */
@Composable
fun PaymentMethodsContent(
    toolbar: ToolbarModel,
    paymentMethods: List<AddressSuggestionCell>,
    skipButton: PrimaryButtonModel,
    loading: Boolean,
) {
    ToolbarLayout(
        toolbar = toolbar,
        topContent = { PaymentMethodsTitle() },
        bottomContent = {
            PaymentMethodsLayout(
                skipButton = skipButton,
                paymentMethods = paymentMethods,
                loading = loading,
            )
        },
    )
}

/**
 * Draws one cell as a clickable card, with the icon slots filled only when the cell supplies those
 * actions.
 */
@Composable
fun PaymentMethodItem(item: AddressSuggestionCell, modifier: Modifier = Modifier) {
    val leading = item.leadingAction
    val trailing = item.trailingAction
    val color = PassengerAppTheme.colors.primary
    // mergeDescendants folds the children into one accessibility node, so the card is announced
    // once, by its title.
    clickableCard(
        modifier = modifier.then(Modifier.semantics(mergeDescendants = true) { contentDescription = item.title }),
        leading = if (leading == null) null else { m -> iconLabel(m, leading, color) },
        center = { m -> Text(text = item.title, modifier = m) },
        trailing = if (trailing == null) null else { m -> iconLabel(m, trailing, color) },
        onClick = item.onClick,
    )
}

@Composable
fun PaymentMethodsLayout(
    skipButton: PrimaryButtonModel,
    paymentMethods: List<AddressSuggestionCell>,
    loading: Boolean
) {
    // Colors here come from the default theme object, not from PassengerAppTheme.colors as in
    // PaymentMethodItem.
    val colors = PassengerAppTheme.Theme.default.colors
    
    Column(
        modifier = Modifier.padding(top = Dimens.marginTop, bottom = Dimens.marginHorizontal),
    ) {
        // While loading, the spinner replaces the list, but the spacer and skip button below still
        // render.
        if (loading) {
            LoadingIndicator(
                modifier = Modifier
                    .padding(top = Dimens.spacing, bottom = Dimens.marginBottom)
                    .align(Alignment.CenterHorizontally),
            )
        } else {
            LazyColumn(
                modifier = Modifier.heightIn(min = Dimens.listMinHeight, max = Dimens.listMaxHeight),
            ) {
                // Items are looked up by index from the list captured at this composition.
                items(paymentMethods.count()) { index ->
                    val item = paymentMethods[index]
                    // A divider is drawn above every item except the first, so three items give
                    // two dividers.
                    if (index != 0) {
                        Divider(
                            modifier = Modifier.padding(horizontal = Dimens.dividerIndent),
                            color = colors.divider,
                        )
                    }
                    PaymentMethodItem(
                        item = item,
                        modifier = Modifier.padding(horizontal = Dimens.marginHorizontal, vertical = Dimens.spacing),
                    )
                }
            }
        }

        Spacer(
            modifier = Modifier.height(Dimens.spacing),
        )
        
        // The skip button is drawn in both the loading and the loaded state, after the spacer.
        ColoredButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.marginHorizontal),
            model = skipButton,
            backgroundColor = colors.surface,
        )
    }
}

@Composable
fun PaymentMethodsTitle() {
    val colors = PassengerAppTheme.Theme.default.colors
    val typography = PassengerAppTheme.Theme.default.typography
    Text(
        text = stringResource(R.string.onboarding_payment_methods_screen_title),
        color = colors.primary,
        style = typography.default,
    )
}
