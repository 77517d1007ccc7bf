/*
 * Draws a bottom sheet over a dimmed, tappable backdrop, filled from the view model's LiveData.
 * BookingContent observes each LiveData with a default, then hands plain values to BookingDetails.
 * BookingDetails shows a title row with a clear icon, then either the loading label or the
 * scrollable details and buttons. A tap on the backdrop or the clear icon calls onDismissClicked.
 * Taps inside the sheet are consumed by an empty clickable, so they never reach the backdrop.
 */
package app.booking.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.passenger.theme.AppTheme
import app.passenger.theme.Dimens
import app.passenger.theme.LocalAppColors
import app.passenger.theme.PassengerAppTheme
import com.vip.taxi.R
import app.toolbar.PrimaryButtonModel
import gr.BookingDetailsModel
import app.prebooking.PrebookingConfirmationViewModel
import app.mandate.EmailRow
import app.ui2.DrawTintedLabel
import app.booking.ui2.PageScreen

@Composable
fun BookingContent(
    viewModel: PrebookingConfirmationViewModel,
    onLayout: () -> Unit
) {
    // Each default below applies until its LiveData emits; with isLoading and isContent both
    // false, only the title row is drawn.
    val isLoading by viewModel.isLoading.observeAsState(false)
    val isContent by viewModel.isContent.observeAsState(false)
    val titleModel by viewModel.title.observeAsState("")
    val bookingDetailsModel by viewModel.bookingDetails.observeAsState(BookingDetailsModel())
    // The placeholder buttons have empty labels and do nothing when pressed, until the view model
    // supplies real models.
    val editButtonModel by viewModel.editButton.observeAsState(PrimaryButtonModel("", onClick = NoopAction))
    val addToCalendarButtonModel by viewModel.addToCalendarButton.observeAsState(
        PrimaryButtonModel("", onClick = NoopCallback)
    )

    // onGloballyPositioned can run on many layout passes, so onLayout may be called repeatedly,
    // not just once.
    val layoutModifier = Modifier.onGloballyPositioned { onLayout() }
    // Remembered so the backdrop keeps one interaction source across recompositions; the null
    // indication below means the backdrop shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // only the top corners of the sheet are rounded
    val sheetShape = RoundedCornerShape(
        topStart = Dimens.cornerRadius,
        topEnd = Dimens.cornerRadius,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )

    PassengerAppTheme {
        // Fills the screen with a 25%-alpha black backdrop; tapping any area outside the sheet
        // dismisses.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.25f))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { viewModel.onDismissClicked() }
                ),
        ) {
            // The weighted spacer takes all leftover height, which pushes the sheet to the bottom
            // of the screen.
            Spacer(Modifier.weight(1f))
            // layoutModifier heads this chain, so onLayout reports the sheet's placement, not the
            // backdrop's; the background is drawn in the top-rounded sheet shape.
            BookingDetails(
                modifier = layoutModifier
                    .background(MaterialTheme.colors.m(), sheetShape)
                    .align(Alignment.End),
                isLoading,
                isContent,
                titleModel,
                bookingDetailsModel,
                editButtonModel,
                addToCalendarButtonModel,
                onDismiss = { viewModel.onDismissClicked() }
            )
        }
    }
}

@Composable
fun BookingDetails(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    isContent: Boolean,
    title: String,
    details: BookingDetailsModel,
    editButton: PrimaryButtonModel,
    addToCalendarButton: PrimaryButtonModel,
    onDismiss: () -> Unit = {}
) {
    // The empty clickable consumes taps on the sheet; without it, any tap inside the sheet would
    // fall through to the backdrop and dismiss. It precedes padding, so the padded area counts
    // too.
    Column(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            )
            .padding(
                start = Dimens.contentPadding,
                top = Dimens.topSpacing,
                end = Dimens.contentPadding,
                bottom = Dimens.contentPadding
            ),
    ) {
        // Adds to the top padding, so the title sits 2 × topSpacing below the sheet's top edge.
        Spacer(Modifier.height(Dimens.topSpacing))
        SearchField(title, onDismiss)
        Spacer(Modifier.height(Dimens.cornerRadius))
        // With no else branch, isLoading takes priority over isContent, and when both are false
        // nothing is shown below the title.
        when {
            isLoading -> DrawTintedLabel(
                modifier = Modifier
                    .padding(vertical = dimensionResource(R.dimen.padding_large))
                    .align(Alignment.CenterHorizontally)
            )
            // Scrolls when the details outgrow the sheet; itemSpacing separates the page from the
            // button row.
            isContent -> Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
            ) {
                PageScreen(details = details)
                EmailRow(primaryButton = editButton, secondaryButton = addToCalendarButton)
            }
        }
    }
}

/**
 * Lays out the title text and a clear icon in one row; tapping the icon runs onClear, which
 * BookingDetails wires to dismiss.
 */
@Composable
fun SearchField(
    query: String,
    onClear: () -> Unit
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (text, clear) = createRefs()
        Text(
            query,
            modifier = Modifier.constrainAs(text, remember(clear) { ConstrainToAnchor(clear) }),
            color = LocalAppColors.current.textPrimary,
            style = AppTheme.typography.title
        )
        Box(
            modifier = Modifier
                .constrainAs(clear, ConstrainToParent)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = false, radius = Dimens.rippleRadius),
                    role = Role.Button,
                    onClick = onClear
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_clear),
                contentDescription = null,
                tint = LocalAppColors.current.iconTint
            )
        }
    }
}
