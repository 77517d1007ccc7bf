package app.booking.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.prebooking.EditPrebookingViewModel
import app.cell.CellActionModel
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import com.vip.taxi.booking.R

/**
 * The pre-booking edit form: back and title, the date, the addresses, the flight, the fare, any
 * error, then cancel booking and save.
 */
@Composable
fun EditPrebookingForm(viewModel: EditPrebookingViewModel, modifier: Modifier = Modifier) {
    val isLoading by viewModel.isLoadingState.observeAsState(initial = false)
    val toolbar by viewModel.screenTitle.observeAsState(initial = ToolbarModel())
    val date by viewModel.passengerState.observeAsState(initial = InputFieldModel())
    val addresses by viewModel.addressState.observeAsState(initial = emptyList())
    val flight by viewModel.bookingState.observeAsState()
    val vehicle by viewModel.vehicleState.observeAsState()
    val fare by viewModel.fareState.observeAsState()
    val errorText by viewModel.errorTextState.observeAsState()
    val cancel by viewModel.saveState.observeAsState(initial = PrimaryButtonModel("", onClick = {}))
    val save by viewModel.saveButtonState.observeAsState(initial = PrimaryButtonModel("", onClick = {}))

    Column(modifier = modifier.fillMaxWidth().padding(16.dp).verticalScroll(rememberScrollState())) {
        Text(
            text = "←",
            modifier = Modifier.clickable { toolbar.navigationIconModel?.onClick?.invoke() }.padding(bottom = 8.dp)
        )
        Text(text = toolbar.title.orEmpty(), modifier = Modifier.padding(bottom = 16.dp))
        if (isLoading) CircularProgressIndicator()
        FormRow(date)
        addresses.forEach { FormRow(it.inputFieldModel, it.action) }
        vehicle?.cellModel?.let { FormRow(InputFieldModel(title = it.title, value = it.subtitle, onClick = it.onClick)) }
        flight?.let { section ->
            Text(
                text = section.flightInfo?.let { info -> listOfNotNull(info.airline, info.flightNumber, info.terminal).joinToString(" ") }
                    ?: stringResource(R.string.generic_header_flight_details),
                modifier = Modifier.fillMaxWidth().clickable { flight?.onClick?.invoke() }.padding(vertical = 8.dp)
            )
        }
        fare?.let { Text(text = it.cell.title, modifier = Modifier.padding(vertical = 8.dp)) }
        errorText?.let { Text(text = it, modifier = Modifier.padding(vertical = 8.dp)) }
        OutlinedButton(onClick = cancel.onClick, enabled = cancel.isEnabled, modifier = Modifier.fillMaxWidth()) {
            Text(cancel.title)
        }
        Button(onClick = save.onClick, enabled = save.isEnabled && !save.isLoading, modifier = Modifier.fillMaxWidth()) {
            Text(save.title)
        }
    }
}

/** A labelled value; a tap opens its editor; its action (add or remove a via) shows as an icon after it. */
@Composable
private fun FormRow(model: InputFieldModel, action: CellActionModel? = null) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(
            modifier = Modifier.weight(1f).clickable(enabled = model.onClick != null) { model.onClick?.invoke() }
                .padding(vertical = 8.dp)
        ) {
            model.title?.let { Text(text = it) }
            Text(text = model.value.orEmpty())
        }
        action?.let {
            Image(painterResource(it.icon), it.contentDescription, Modifier.clickable { it.onClick?.invoke() }.padding(8.dp))
        }
    }
}
