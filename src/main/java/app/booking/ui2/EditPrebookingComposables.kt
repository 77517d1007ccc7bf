/*
 * Builds a sample prebooking picker from fixed pieces. The time and date fields are fed by newly
 * created LiveData holding literal labels. Two buttons carry the same fixed model with a click
 * that does nothing, and there is also a tinted chevron icon. PrebookContent passes the field and
 * button lambdas to PickerLayout after a fixed title and subtitle. scaffoldContent then wraps that
 * in a Surface.
 */
package app.booking.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import app.passenger.theme.LocalPassengerAppColors
import app.toolbar.PrimaryButtonModel
import app.ui2.ColoredButton
import app.ui2.PrimaryButton
import com.vip.taxi.R

// Composable lambdas shared by the prebooking picker and its sample content.
internal object EditPrebookingComposables {
    /**
     * The caller's modifier comes first and the padding is appended after it, so caller sizing or
     * click handling applies outside the padding.
     */
    val PickerBackHeader: @Composable (Modifier) -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = it.then(Modifier.padding(dimensionResource(id = R.dimen.padding_xxsmall))),
            tint = LocalPassengerAppColors.current.iconTint
        )
    }

    /**
     * A new LiveData is created on every recomposition, so the label is reset to the literal each
     * time. The change callback ignores input.
     */
    val TimeLabel: @Composable () -> Unit = {
        val timeValue = MutableLiveData<String>()
        timeValue.value = "Time"
        TimePickerField(timeValue, {})
    }

    val DateLabel: @Composable () -> Unit = {
        val dateValue = MutableLiveData<String>()
        dateValue.value = "Date"
        DatePickerField(dateValue, {})
    }

    /**
     * Uses the same fixed model as TitleWithBack but is drawn with ColoredButton instead of
     * PrimaryButton.
     */
    val TitleText: @Composable () -> Unit = {
        ColoredButton(
            modifier = Modifier.padding(horizontal = 24.dp),
            model = PrimaryButtonModel(title = "TITLE", onClick = {})
        )
    }

    val TitleWithBack: @Composable () -> Unit = {
        PrimaryButton(
            modifier = Modifier.padding(horizontal = 24.dp),
            model = PrimaryButtonModel(title = "TITLE", onClick = {})
        )
    }

    /**
     * The lambdas are passed by position, so their order must match PickerLayout's parameters:
     * time field, date field, then the two buttons.
     */
    val PrebookContent: @Composable () -> Unit = {
        PickerLayout(
            "Prebook a vehicle",
            "Select a time and date",
            TimeLabel,
            DateLabel,
            TitleText,
            TitleWithBack
        )
    }

    val scaffoldContent: @Composable () -> Unit = {
        Surface(content = PrebookContent)
    }
}
