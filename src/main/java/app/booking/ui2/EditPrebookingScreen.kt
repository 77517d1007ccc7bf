/*
 * Renders a cancellation dialog body. The reason list and the confirm button model are observed
 * from the view model's LiveData and handed to stateless content. That content stacks a title and
 * a description, then one full-width button per reason, then the confirm button. Selection and
 * confirmation happen only through the callbacks carried by each reason item and by the button
 * model. This code keeps no state of its own.
 */
package app.booking.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cancellationreason.CancellationReasonListViewModel
import app.toolbar.PrimaryButtonModel
import app.passenger.theme.PassengerAppTheme
import app.passenger.theme.PassengerAppTypography
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.Dimens
import app.ui2.ModelButton
import app.ui2.PrimaryButton
import booking.cancellation.CancellationReasonType
import app.selection.SelectableItem as ReasonItem
import app.model.ModelItem
import com.vip.taxi.R

@Composable
fun EditPrebookingScreen(viewModel: CancellationReasonListViewModel) {
    // Until the LiveData holds a value, an empty list is used, so no reason buttons are drawn.
    val reasons by viewModel.itemsData.observeAsState(emptyList())
    // Before the state emits, the confirm button shows an empty title and its click does nothing.
    val confirm by viewModel.state.observeAsState(
        PrimaryButtonModel(title = "", onClick = {})
    )

    PassengerAppTheme {
        CancelDialogContent(reasons, confirm)
    }
}

/**
 * Takes everything it shows from its arguments, so it can be rendered with any reason list and
 * button model.
 */
@Composable
fun CancelDialogContent(
    reasonItems: List<ReasonItem<CancellationReasonType>>,
    confirmButton: PrimaryButtonModel
) {
    Column(modifier = Modifier.padding(Dimens.spacing16)) {
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.spacing8)) {
            Text(
                text = stringResource(R.string.elnoVia_dialog_text_cancelConfirmation),
                modifier = Modifier.fillMaxWidth(),
                color = LocalPassengerAppColors.current.background,
                style = PassengerAppTheme.typography.bold.title
            )
            Spacer(modifier = Modifier.height(Dimens.spacing8))
            Text(
                text = stringResource(R.string.cancellation_option_description),
                modifier = Modifier.fillMaxWidth(),
                color = LocalPassengerAppColors.current.background,
                style = PassengerAppTheme.typography.regular.body
            )
        }
        // spacedBy puts itemSpacing between adjacent buttons. The vertical padding adds the same
        // gap above the first button and below the last one.
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.itemSpacing),
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
        ) {
            // Each reason becomes a ModelItem, and a null text becomes an empty string. The
            // selection flag and click handler pass through unchanged, so the highlight changes
            // only when the list itself is updated.
            reasonItems.forEach { item -> ModelButton(modifier = Modifier.fillMaxWidth(), model = ModelItem(item.model, item.text.orEmpty(), item.isSelected, item.onClick)) }
        }
        // The confirm button is always last and full width. Its title and action come entirely
        // from the observed model.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            model = confirmButton
        )
    }
}
