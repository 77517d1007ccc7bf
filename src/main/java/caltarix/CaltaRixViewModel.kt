/*
 * Drives a form for flight details (airline, flight number, arrival time and terminal), with each
 * field held as Compose state and the toolbar and save button published through LiveData.
 * Subclasses supply loadData, onSend and onSkip, and load fills the fields from the booking's
 * stored flight info on an IO coroutine. Each text edit rewrites its field and re-runs
 * updateSaveEnabled, which rebuilds a FlightInfo and enables save only when both validators accept
 * it. The arrival time is never typed: it comes back from the time picker and lives in flightTime,
 * while the time field shows only its formatted text. Save and skip run their subclass hooks
 * first, then finish off the main thread and call the supplied callbacks on Main.
 */
package caltarix

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import validation.NameValidator
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.result2.Result
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.ui.attrs.format as formatted
import flightvalidation.FlightInfoValidator
import flightinfo.SaveFlightInfoUseCase
import com.vip.taxi.R
import flight.FlightInfo
import app.format.DateFormatter
import app.toolbar.ToolbarAction
import app.cell.CellActionModel
import java.time.ZonedDateTime
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import bookingdate.BookingDateUseCase
import bookingflight.BookingFlightInfoUseCase
import payment.store.SaveEnabledState

abstract class CaltaRixViewModel(
    application: Application,
    private val timeFormatter: DateFormatter,
    getValidatedFlightNumberUseCase: NameValidator,
    getBookingFlightInfoUseCase: BookingFlightInfoUseCase,
    getBookingDateUseCase: BookingDateUseCase,
    private val saveFlightInfoUseCase: SaveFlightInfoUseCase,
    private val flightInfoValidator: FlightInfoValidator,
    private val saveEnabledState: SaveEnabledState<Boolean>? = null,
    private val goToTimePicker: suspend (ZonedDateTime) -> Result<ZonedDateTime?>,
    private val onBack: (() -> Unit)? = null,
    private val onSave: () -> Unit,
    private val onDismiss: () -> Unit
) : TabViewModel(application) {
    /**
     * Constructor parameters are kept under shorter names, and the methods below read only these
     * fields.
     */
    private val validateFlightNumberUseCase = getValidatedFlightNumberUseCase
    private val bookingFlightInfoUseCase = getBookingFlightInfoUseCase
    private val bookingDateUseCase = getBookingDateUseCase

    /**
     * Built once, at construction. The back arrow always dismisses, while the skip action first
     * runs the subclass's onSkip hook and then reaches onBack on the main thread through
     * skipFlightInfo.
     */
    val headerState: MutableLiveData<ToolbarModel?> = MutableLiveData<ToolbarModel?>().apply {
        value = ToolbarModel(
            title = getStringFromApplication(R.string.flight_tracker_title).formatted(),
            subtitle = getStringFromApplication(R.string.flight_tracker_subtitle),
            navigationIconModel = CellActionModel(
                icon = R.drawable.ic_arrow_left,
                onClick = onDismiss
            ),
            // The skip action is only offered when a skip callback was supplied
            toolbarAction = onBack?.let {
                ToolbarAction(
                    title = getStringFromApplication(R.string.flight_tracker_skip),
                    action = {
                        onSkip()
                        viewModelScope.launch(Dispatchers.IO) { skipFlightInfo(viewModel = this@CaltaRixViewModel) }
                    }
                )
            }
        )
    }

    val airlineInput: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())
    val flightNumberInput: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())
    val timeInput: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())
    val terminalInput: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())

    /**
     * Pressing save calls onSend synchronously, then saves on an IO coroutine. onSave runs only if
     * the save use case reports success, so a failed save leaves the screen as it is.
     */
    val saveButtonState: MutableLiveData<PrimaryButtonModel?> = MutableLiveData<PrimaryButtonModel?>().apply {
        value = PrimaryButtonModel(
            title = getStringFromApplication(R.string.flight_tracker_save),
            onClick = {
                onSend()
                viewModelScope.launch(Dispatchers.IO) {
                    sendFlightInfo(viewModel = this@CaltaRixViewModel)
                }
            }
        )
    }

    /**
     * Used only as the picker's starting point when no flight time is known.
     */
    protected var bookingDate: ZonedDateTime? = null
    /**
     * This value, not the text in timeInput, is what buildFlightInfo sends; the field only
     * displays its formatted form.
     */
    protected var flightTime: ZonedDateTime? = null

    protected abstract fun loadData()

    override fun onStart() {
        onDismiss()
    }

    protected abstract fun onSend()

    protected abstract fun onSkip()

    // Returns null when every field is empty; empty fields are passed on as null
    protected fun buildFlightInfo(): FlightInfo? {
        // Values are trimmed before both the emptiness check and the result, so a field of only
        // spaces counts as empty: an airline of "  " becomes "" and then null.
        val flightNumber = flightNumberInput.value.value?.trim()
        val airline = airlineInput.value.value?.trim()
        val terminal = terminalInput.value.value?.trim()
        val hasAnyField = (flightNumber.isNullOrEmpty().not()
                || airline.isNullOrEmpty().not()
                || flightTime != null
                || terminal.isNullOrEmpty().not())

        // Example: with all three text fields blank but a time picked, the result is
        // FlightInfo(null, null, time, null); with blank fields and no time, the result is null.
        return if (hasAnyField.not()) null else FlightInfo(
            flightNumber = flightNumber?.takeIf { it.isNotEmpty() },
            airline = airline?.takeIf { it.isNotEmpty() },
            time = flightTime,
            terminal = terminal?.takeIf { it.isNotEmpty() }
        )
    }

    protected open fun initializeInputs() {
        airlineInput.value = InputFieldModel(
            title = getStringFromApplication(R.string.flight_tracker_airline_input),
            value = "",
            hint = getStringFromApplication(R.string.flight_tracker_airline_input).formatted(),
            onValueChange = { value, _ ->
                setAirline(value)
                updateSaveEnabled()
            },
            onClear = {
                setAirline("")
                updateSaveEnabled()
            },
        )
        flightNumberInput.value = InputFieldModel(
            title = getStringFromApplication(R.string.flight_tracker_number_input),
            value = "",
            hint = getStringFromApplication(R.string.flight_tracker_number_input).formatted(),
            onValueChange = { value, _ ->
                setFlightNumber(value)
                updateSaveEnabled()
            },
            onClear = {
                setFlightNumber("")
                updateSaveEnabled()
            },
        )
        // The time field takes no typed input. Tapping it opens the picker, and setTime is its
        // only writer.
        timeInput.value = InputFieldModel(
            title = getStringFromApplication(R.string.flight_tracker_time_input),
            value = "",
            hint = getStringFromApplication(R.string.flight_tracker_time_input).formatted(),
            onClick = { requestArrivalTime() },
        )
        terminalInput.value = InputFieldModel(
            title = getStringFromApplication(R.string.flight_tracker_terminal_input),
            value = "",
            hint = getStringFromApplication(R.string.flight_tracker_terminal_input).formatted(),
            onValueChange = { value, _ ->
                setTerminal(value)
                updateSaveEnabled()
            },
            onClear = {
                setTerminal("")
                updateSaveEnabled()
            },
        )

        // The booking's flight info is read first, so flightTime is set before the fields are
        // filled. A failed read sets flightTime to null and leaves every field empty. A failed
        // date read leaves bookingDate null, so the picker falls back to the flight time or to
        // now.
        viewModelScope.launch(Dispatchers.IO) {
            val flightInfoResult = bookingFlightInfoUseCase()
            val bookingFlightInfo = when (flightInfoResult) {
                is Result.SuccessResult -> flightInfoResult.data
                is Result.ErrorResult -> null
            }
            flightTime = bookingFlightInfo?.time

            val bookingDateResult = bookingDateUseCase()
            bookingDate = when (bookingDateResult) {
                is Result.SuccessResult -> bookingDateResult.data
                is Result.ErrorResult -> null
            }

            setAirline(bookingFlightInfo?.airline.orEmpty())
            setFlightNumber(bookingFlightInfo?.flightNumber.orEmpty())
            setTime(
                bookingFlightInfo?.time
                    ?.let(timeFormatter::format)
                    .orEmpty()
            )
            setTerminal(bookingFlightInfo?.terminal.orEmpty())
        }
    }

    private fun setAirline(value: String) {
        airlineInput.value = airlineInput.value.copy(value = value)
    }

    protected fun setTime(value: String) {
        timeInput.value = timeInput.value.copy(value = value)
    }

    private fun setFlightNumber(value: String) {
        // Locale.ROOT keeps the uppercasing independent of the device language, so "ab12" always
        // becomes "AB12". Trimming is left to buildFlightInfo.
        flightNumberInput.value = flightNumberInput.value.copy(value = value.uppercase(Locale.ROOT))
    }

    private fun setTerminal(value: String) {
        terminalInput.value = terminalInput.value.copy(value = value)
    }

    private fun updateSaveEnabled() {
        // buildFlightInfo gives null when every field is empty, and the validator judges that case
        // as well. Save is enabled only when both the whole info and the raw flight number pass.
        // The copy keeps the button's title and click handler.
        val isInfoValid = flightInfoValidator.validate(buildFlightInfo())
        val isFlightNumberValid = validateFlightNumberUseCase(flightNumberInput.value.value) is Result.SuccessResult
        saveButtonState.value = saveButtonState.value?.copy(
            isEnabled = isFlightNumberValid && isInfoValid
        )
    }

    override fun refresh() {
        // Reloading is left entirely to the subclass's loadData.
        loadData()
    }

    // The time picker is opened from the main thread, starting at the flight time or else the booking date
    private fun requestArrivalTime() {
        val initialDate = flightTime ?: bookingDate
        viewModelScope.launch(Dispatchers.Main) {
            fetchArrivalTime(viewModel = this@CaltaRixViewModel, initial = initialDate)
        }
    }

    /** The form opens with the booking's flight details (initializeInputs). */
    override fun load() = initializeInputs()

    /** Save: the details go on the booking; then the screen that opened the form is told. */
    private suspend fun sendFlightInfo(viewModel: CaltaRixViewModel) {
        // The info passed may be null when the form is empty. On any non-success result, onSave is
        // not called.
        if (viewModel.saveFlightInfoUseCase(viewModel.buildFlightInfo()) is Result.SuccessResult) {
            withContext(Dispatchers.Main) { viewModel.onSave() }
        }
    }

    /** Skip: the form is left without flight details. */
    private suspend fun skipFlightInfo(viewModel: CaltaRixViewModel) {
        // onBack is non-null whenever this runs, since the toolbar offers the skip action only
        // then.
        withContext(Dispatchers.Main) { viewModel.onBack?.invoke() }
    }

    /** The arrival time picked (none: unchanged) becomes the flight's time. */
    private suspend fun fetchArrivalTime(viewModel: CaltaRixViewModel, initial: ZonedDateTime?) {
        // With neither a flight time nor a booking date, the picker opens at the current time.
        val picked = viewModel.goToTimePicker(initial ?: ZonedDateTime.now())
        // An error or a null pick leaves flightTime, the field and the save state untouched.
        // Otherwise all three are updated in that order, so validation sees the new time.
        if (picked is Result.SuccessResult && picked.data != null) {
            viewModel.flightTime = picked.data
            viewModel.setTime(viewModel.timeFormatter.format(picked.data!!))
            viewModel.updateSaveEnabled()
        }
    }
}
