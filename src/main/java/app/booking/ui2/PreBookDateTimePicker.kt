/*
 * Builds a Compose screen for picking a pre-booking date and time from a DateViewModel.
 * PreBookScreen observes the view model's labels and hands PickerLayout four composable slots
 * (time row, date row, reset button, confirm button), which PickerLayout stacks in a fixed order.
 * The time and date rows share DateTimeField and appear only once their LiveData holds a value.
 * Every click is forwarded to a view model method.
 */
package app.booking.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData
import app.booking.date.DateViewModel
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.passenger.theme.LocalPassengerAppColors
import app.cell.AddressSuggestionCell
import app.ui2.clickableCard
import app.ui2.textCell
import com.vip.taxi.R
import java.util.Locale

@Composable
fun PreBookScreen(
    viewModel: DateViewModel
) {
    // Passing "" as the initial value lets the header draw an empty title and subtitle before the
    // LiveData emits, rather than receiving null.
    val title = viewModel.timeLabel.observeAsState("")
    val subtitle = viewModel.dateLabel.observeAsState("")
    PassengerAppTheme {
        // The lambdas are passed by position, so their order must match PickerLayout's parameters:
        // time, date, reset, then confirm.
        PickerLayout(title.value, subtitle.value,
            {
                TimePickerField(data = viewModel.timeText, onClick = viewModel::onTimePickerClick)
            },
            {
                DatePickerField(data = viewModel.dateText, onClick = viewModel::onDatePickerClick)
            },
            {
                OutlineCancelButton(emphasis = MaterialTheme.WhiteHigh,
                    onClick = viewModel::onResetPickup)
            },
            {
                // Uppercasing uses the device's default locale, so the confirm label follows that
                // locale's case rules.
                AccentButton(
                    emphasis = MaterialTheme.WhiteHigh,
                    text = stringResource(R.string.common_action_ok).uppercase(
                        Locale.getDefault()
                    ),
                    onClick = viewModel::onSelectDateTimeConfirm
                )
            })
    }
}

/**
 * The row shared by time and date is a card with the icon in its leading slot, label over value in
 * its center text cell, and an empty trailing slot. A tap anywhere on the card calls onClick.
 */
@Composable
fun DateTimeField(
    label: String, value: String, icon: Painter, onClick: () -> Unit
) {
    clickableCard(
        modifier = Modifier.padding(horizontal = Dimens.padding), onClick = onClick,
        leading = {
            Row(modifier = it) {
                Icon(
                    painter = icon, contentDescription = null,
                    modifier = Modifier
                        .width(Dimens.iconSize)
                        .padding(start = dimensionResource(id = R.dimen.padding_xxsmall)),
                    tint = LocalPassengerAppColors.current.iconColor
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_xsmall)))
            }
        },
        center = { modifier ->
            textCell(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_default))
                    .then(modifier),
                model = AddressSuggestionCell(
                    title = label, subtitle = value
                )
            )
        },
        trailing = { })
}

@Composable
fun DatePickerField(data: LiveData<String>, onClick: () -> Unit) {
    // No initial value is given, so the state stays null until the LiveData emits. The null branch
    // draws nothing, which leaves the date row out of the column.
    when (val text = data.observeAsState().value) {
        null -> { /* nothing */
        }
        else -> DateTimeField(
            label = stringResource(R.string.preBookDateTimePicker_label_date),
            value = text,
            icon = painterResource(R.drawable.ic_calendar),
            onClick = onClick
        )
    }
}

/**
 * Each slot is called exactly once, in this order: header, default spacer, divider, time, divider,
 * date, small spacer, reset, default spacer, then confirm.
 */
@Composable
fun PickerLayout(
    title: String, subTitle: String,
    bTimeView: @Composable () -> Unit, bDateView: @Composable () -> Unit,
    bResetView: @Composable () -> Unit, bOkView: @Composable () -> Unit
) {
    Column(modifier = Modifier.padding(vertical = Dimens.padding)) {
        textCell(modifier = Modifier
            .padding(horizontal = Dimens.padding),
            model = AddressSuggestionCell(title = title, subtitle = subTitle))
        Spacer(
            modifier = Modifier.height(
                dimensionResource(id = R.dimen.padding_default)
            )
        )
        // Dividers mark off only the time and date rows. The buttons are separated by spacers
        // instead.
        Divider(
            modifier = Modifier.padding(horizontal = Dimens.padding),
            color = LocalPassengerAppColors.current.sectionDivider
        )
        bTimeView()
        Divider(
            modifier = Modifier.padding(horizontal = Dimens.padding),
            color = LocalPassengerAppColors.current.sectionDivider
        )
        bDateView()
        Spacer(
            modifier = Modifier.height(
                dimensionResource(id = R.dimen.padding_xsmall)
            )
        )
        bResetView()
        Spacer(
            modifier = Modifier.height(
                dimensionResource(id = R.dimen.padding_default)
            )
        )
        bOkView()
    }
}
@Composable
fun TimePickerField(data: LiveData<String>, onClick: () -> Unit) {
    // While the time LiveData has no value, no time row is drawn, so the two dividers render back
    // to back.
    when (val text = data.observeAsState().value) {
        null -> { /* nothing */
        }
        else -> DateTimeField(
            label = stringResource(R.string.preBookDateTimePicker_label_time),
            value = text,
            icon = painterResource(R.drawable.ic_clock),
            onClick = onClick
        )
    }
}
