/*
 * Builds a rating sheet in Compose. RatingScreenContent reads the view model's streams, using
 * fixed initial values until they emit, and passes plain values to RatingBody inside
 * PassengerAppTheme. RatingBody shows either a loading label or RatingLayout, which stacks the
 * header, rating bar, feedback option buttons, message field and submit button in one scrolling
 * column. User actions go back to the view model only through callbacks carried in the models
 * (onClick, onRatingOptionSelected); the composables hold no state of their own apart from the
 * scroll position.
 */
package app.mandate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppTheme
import app.passenger.theme.ThemeHolder
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.RatingBarModel
import app.toolbar.RatingFeedbackModel
import app.ui2.ColoredButton
import app.ui2.NoteInputField
import app.ui2.PrimaryButton
import app.ui.status.isContent
import app.ui.status.isLoading
import app.passenger.theme.h
import app.passenger.theme.m
import com.vip.taxi.R
import rating.RatingViewModel

@Composable
fun FeedbackList(list: List<RatingFeedbackModel>, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // The section title appears only when there is at least one option; an empty list leaves
        // the Column with no children, though the caller's padding still takes space.
        if (list.isNotEmpty()) {
            Text(
                text = stringResource(R.string.ride_rating_feedback_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.spacingXs, bottom = Dimens.spacingM),
                color = LocalPassengerAppColors.current.secondary,
                textAlign = TextAlign.Center,
                style = ThemeHolder.typography.secondary.subtitle1,
            )
        }
        // Only items after the first get spacingM above them, so the first button sits flush under
        // the title and later buttons are evenly gapped.
        list.forEachIndexed { index, item ->
            val topSpacing = if (index > 0) Dimens.spacingM else 0.dp
            // Lower-case the option label and capitalise its first letter
            val translatedTitle = item.value.lowercase()
                .replaceFirstChar { char -> char.uppercaseChar() }
            // A tap sends the item's ratingId to its callback; the safe call means an item with a
            // null onRatingOptionSelected ignores taps. Selection swaps the colours: selected uses
            // a primary fill and border with m() text, unselected uses an m() fill, h() text and
            // an outline border.
            ColoredButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = topSpacing),
                model = PrimaryButtonModel(
                    title = translatedTitle,
                    onClick = { item.onRatingOptionSelected?.invoke(item.ratingId) },
                ),
                backgroundColor = if (item.isSelected) {
                    LocalPassengerAppColors.current.primary
                } else {
                    MaterialTheme.colors.m()
                },
                textColor = if (item.isSelected) {
                    MaterialTheme.colors.m()
                } else {
                    MaterialTheme.colors.h()
                },
                borderColor = if (item.isSelected) {
                    LocalPassengerAppColors.current.primary
                } else {
                    LocalPassengerAppColors.current.outline
                }
            )
        }
    }
}

@Composable
fun RatingScreenContent(viewModel: RatingViewModel) {
    // Each observeAsState value stands in until its LiveData first emits. Until then this screen
    // is not loading and shows no content, with an empty header and a zero rating whose callback
    // does nothing.
    val isLoading by viewModel.isLoading.observeAsState(false)
    val isContent by viewModel.isContent.observeAsState(false)
    val title by viewModel.errorMessage.observeAsState("")
    val rating by viewModel.rating.observeAsState(
        initial = RatingBarModel(0f, 0) {}
    )

    // This is read by delegation, not through observeAsState, so formState must itself supply
    // getValue. Compose State is one type that does this.
    val message by viewModel.formState

    val feedbacks by viewModel.tagOptions.observeAsState(
        initial = listOf()
    )

    // Until the view model emits a button model, the placeholder has an empty title and a click
    // handler that does nothing.
    val submitButton by viewModel.uiState.observeAsState(
        initial = PrimaryButtonModel(
            title = "",
            onClick = { }
        )
    )

    PassengerAppTheme {
        RatingBody(
            isLoading = isLoading,
            isContent = isContent,
            header = title,
            rating = rating,
            message = message,
            items = feedbacks,
            continueButton = submitButton
        )
    }
}

@Composable
fun RatingMessage(message: InputFieldModel, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.ride_rating_message_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = ThemeHolder.typography.primary.subtitle1,
            color = LocalPassengerAppColors.current.primary,
        )

        Spacer(
            modifier = Modifier.height(Dimens.spacingS),
        )

        // sizeIn caps the field's height at Dimens.radius, so long notes stay inside it instead of
        // growing the sheet.
        NoteInputField(
            message,
            modifier = Modifier.sizeIn(maxHeight = Dimens.radius).fillMaxWidth()
        )
    }
}

@Composable
fun RatingLayout(
    header: String,
    rating: RatingBarModel,
    message: InputFieldModel,
    items: List<RatingFeedbackModel>,
    continueButton: PrimaryButtonModel
) {
    // Padding comes before verticalScroll, so the top and bottom insets frame the scrolling area
    // rather than scrolling with the content.
    Column(
        modifier = Modifier
            .padding(top = Dimens.spacingL, bottom = Dimens.screenPadding)
            .verticalScroll(rememberScrollState())
    ) {
        SheetHeader(
            title = header,
            modifier = Modifier.padding(horizontal = Dimens.screenPadding)
        )

        RatingBar(
            rating,
            modifier = Modifier.padding(
                start = Dimens.screenPadding,
                top = Dimens.spacingM,
                end = Dimens.screenPadding
            )
        )

        FeedbackList(
            items,
            modifier = Modifier.padding(
                start = Dimens.screenPadding,
                top = Dimens.spacingM,
                end = Dimens.screenPadding
            )
        )

        RatingMessage(
            message,
            modifier = Modifier.padding(horizontal = Dimens.screenPadding, vertical = Dimens.spacingM)
        )

        SubmitButton(
            continueButton,
            modifier = Modifier.padding(horizontal = Dimens.screenPadding)
        )
    }
}

@Composable
fun RatingBar(model: RatingBarModel, modifier: Modifier = Modifier) {
    // The call is fully qualified to reach app.ui2's RatingBar rather than this same-named
    // wrapper. The caller's modifier is extended with fillMaxWidth, and Arrangement.Center is
    // passed to the app.ui2 RatingBar.
    app.ui2.RatingBar(
        model,
        modifier.fillMaxWidth(),
        Arrangement.Center
    )
}

@Composable
fun SubmitButton(model: PrimaryButtonModel, modifier: Modifier = Modifier) {
    // The caller's modifier is applied first and fillMaxWidth is chained after it, so caller
    // padding is kept and the button fills the remaining width.
    PrimaryButton(modifier.then(Modifier.fillMaxWidth()), model)
}

@Composable
fun SheetHeader(title: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // With a null contentDescription, accessibility services do not announce this image.
        Image(
            painter = painterResource(R.drawable.ic_drag_tab),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(Dimens.spacingM))
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.spacingXs, bottom = Dimens.spacingM),
            color = LocalPassengerAppColors.current.primary,
            textAlign = TextAlign.Center,
            style = ThemeHolder.typography.primary.h6,
        )
        Divider(color = LocalPassengerAppColors.current.divider)
    }
}

@Composable
fun RatingBody(
    isLoading: Boolean = false,
    isContent: Boolean = true,
    header: String,
    rating: RatingBarModel,
    message: InputFieldModel,
    items: List<RatingFeedbackModel>,
    continueButton: PrimaryButtonModel
) {
    // Loading takes precedence over isContent. When both flags are false, nothing is drawn. The
    // defaults (not loading, content true) mean a caller that omits both flags gets the full
    // layout.
    if (isLoading) {
        app.ui2.DrawTintedLabel(
            modifier = Modifier.padding(vertical = Dimens.spacingXxl)
        )
    } else {
        if (isContent) {
            RatingLayout(
                header = header,
                rating = rating,
                message = message,
                items = items,
                continueButton = continueButton
            )
        }
    }
}
