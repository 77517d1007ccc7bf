/*
 * Renders a form screen of custom fields from a CustomFieldsViewModel. ListingScreen observes the
 * view model's LiveData and passes plain values to ListingScaffold inside the app theme.
 * ListingScaffold forwards the flags and toolbar to ToolbarScaffold and supplies FieldList as its
 * content. FieldList lays the items out in a lazy column and chooses ItemComponent or ItemBlock by
 * each item's type, linking every field's focus requester to the one after it.
 */
package app.booking.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import app.booking.model.ListingBlock
import app.booking.model.ListingComponent
import app.booking.model.ListingItem
import customfields.CustomFieldsViewModel
import customfields.isContent
import customfields.isError
import customfields.isLoading
import app.mandate.ToolbarScaffold
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.toolbar.ToolbarModel
import app.ui2.FocusableFormInputField
import app.ui2.FormInputTextField

@Composable
internal fun ListingScreen(
    viewModel: CustomFieldsViewModel,
) {
    // Until each LiveData first emits, the screen composes with all three flags false, a default
    // toolbar and an empty list; every later emission recomposes the screen.
    val isLoading by viewModel.isLoading.observeAsState(initial = false)
    val isContent by viewModel.isContent.observeAsState(initial = false)
    val isError by viewModel.isError.observeAsState(initial = false)
    val toolbar by viewModel.fieldsState.observeAsState(initial = ToolbarModel())
    val customFields by viewModel.fieldItems.observeAsState(initial = listOf())

    PassengerAppTheme {
        ListingScaffold(isLoading, isContent, isError, toolbar, customFields)
    }
}

@Composable
fun ItemBlock(
    modifier: Modifier = Modifier,
    block: ListingBlock,
    requester: FocusRequester,
    nextRequester: FocusRequester? = null,
) {
    // Arguments are passed by position, so their order has to follow FocusableFormInputField's
    // parameter list; the block's field also supplies the callback for dismissing suggestions.
    FocusableFormInputField(
        modifier,
        true,
        block.field,
        KeyboardOptions(imeAction = ImeAction.Next),
        KeyboardActions.Default,
        requester,
        nextRequester,
        block.field.onDismissSuggestions
    )
}

@Composable
fun ItemComponent(
    modifier: Modifier = Modifier,
    component: ListingComponent,
    requester: FocusRequester,
    nextRequester: FocusRequester? = null,
) {
    // Unlike ItemBlock, no suggestion-dismiss callback is passed here, and the later arguments are
    // named.
    FormInputTextField(
        modifier,
        true,
        component.field,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions.Default,
        focusRequester = requester,
        nextFocusRequester = nextRequester
    )
}

@Composable
fun ListingScaffold(
    isLoading: Boolean,
    isContent: Boolean,
    isError: Boolean,
    toolbar: ToolbarModel,
    customFields: List<ListingItem>,
) = ToolbarScaffold(
    showLabel = isLoading,
    showContent = isContent,
    showError = isError,
    toolbar = toolbar,
    content = { FieldList(customFields) },
)

/**
 * The remember calls inside map are tracked by their position in composition, so the requester at
 * index i is kept across recompositions as long as the list keeps its size.
 */
@Composable
fun FieldList(fields: List<ListingItem>) {
    // One focus requester per field, so each field can move focus to the next one
    val requesters = fields.map { remember { FocusRequester() } }

    LazyColumn(
        modifier = Modifier
            .padding(
                start = Dimens.padding,
                end = Dimens.padding,
                bottom = Dimens.padding
            ),
        verticalArrangement = Arrangement.spacedBy(
            space = Dimens.spacing,
        )
    ) {
        // For three fields, index 2 gets getOrNull(3), which is null, so the last field has no
        // next requester.
        items(
            count = fields.size,
            itemContent = { index ->
                when (val item = fields[index]) {
                    is ListingComponent -> ItemComponent(component = item, requester = requesters[index], nextRequester = requesters.getOrNull(index + 1))
                    is ListingBlock -> ItemBlock(block = item, requester = requesters[index], nextRequester = requesters.getOrNull(index + 1))
                }
            }
        )
    }
}
