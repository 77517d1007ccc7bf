/*
 * Holds a booking date-and-time choice for a picker sheet. fetchDate loads a starting value on the
 * IO dispatcher, and the date and time choosers replace it, each posting formatted text to
 * LiveData. One shared selectedDate runs from the fetch, through the pickers, into saveDate when
 * the user confirms or resets. A successful save runs the success callback and then onDismiss,
 * while a failed save posts a generic error dialog event to mainResults. Subclasses supply the two
 * labels.
 */
package app.booking.date

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.GenericErrorDialogEvent
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.result2.Result
import app.result2.Status
import fetchdate.FetchDateUseCase
import app.format.DateFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import maxdate.MaxDateUseCase
import savedate.SaveDateUseCase
import java.time.ZonedDateTime

abstract class DateViewModel(application: Application,
                             private val dateFormatter: DateFormatter,
                             private val timeFormatter: DateFormatter,
                             private val dateChooser: suspend (ZonedDateTime?, ZonedDateTime?) -> Result<ZonedDateTime?>,
                             private val timeChooser: suspend (ZonedDateTime?) -> Result<ZonedDateTime?>,
                             private val fetchDateUseCase: FetchDateUseCase,
                             private val maxDateUseCase: MaxDateUseCase,
                             private val saveDateUseCase: SaveDateUseCase,
                             private val onSaveSucceeded: () -> Unit,
                             val onDismiss: () -> Unit) : TabViewModel(application) {

    /**
     * Written by fetchDate's IO coroutine and by both picker coroutines; it stays null until one
     * of them sets it, and confirming while null saves null.
     */
    private var selectedDate: ZonedDateTime? = null

    val dateText: MutableLiveData<String> = MutableLiveData<String>()
    val timeText: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Null until the first fetch finishes, then true only when the fetch returned Result.Success;
     * the dialog fragment checks for null to decide whether to fetch.
     */
    val dateFetchSuccess = MutableLiveData<Boolean>()

    abstract fun getDateLabel(): MutableLiveData<String>
    abstract fun getTimeLabel(): MutableLiveData<String>

    // The names the picker screen (PreBookScreen) binds.
    @get:JvmName("dateLabelData") val dateLabel get() = getDateLabel()
    @get:JvmName("timeLabelData") val timeLabel get() = getTimeLabel()
    /**
     * Each of these delegates to the matching public method, giving the screen a second name for
     * it.
     */
    fun onDatePickerClick() = showDatePicker()
    fun onTimePickerClick() = showTimePicker()
    fun onResetPickup() = resetTime()
    fun onSelectDateTimeConfirm() = onBookLaterConfirmed()

    override fun onStart() {
        onDismiss()
    }

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    open fun fetchDate() {

        val job = viewModelScope.launch(Dispatchers.IO) {
            val nowResult = fetchDateUseCase.execute()
            val isOk = nowResult is Result.Success
            dateFetchSuccess.postValue(isOk)
            // Without a fetched date, default to 15 minutes from now
            selectedDate = when(nowResult) {
                is Result.Success -> nowResult.data
                is Result.Error -> ZonedDateTime.now().plusMinutes(15)
            }
        }

        // With invokeImmediately, the handler runs at once if the job is already done, and
        // otherwise when it ends, including after cancellation; empty text is posted while
        // selectedDate is null.
        job.invokeOnCompletion(onCancelling = false, invokeImmediately = true) {
            dateText.postValue(selectedDate?.let { dateFormatter.format(it) } ?: "")
            timeText.postValue(selectedDate?.let { timeFormatter.format(it) } ?: "")
        }
    }

    fun onBookLaterConfirmed() {
        viewModelScope.launch {
            saveDate(selectedDate)
        }
    }

    fun resetTime() {
        viewModelScope.launch {
            saveDate(null)
        }
    }

    /**
     * Passes the date, or null for a reset, to the save use case; on Status.Success it runs
     * onSaveSucceeded before onDismiss.
     */
    private suspend fun saveDate(date: ZonedDateTime?) {
        val status = saveDateUseCase.execute(date)

        when(status) {
            is Status.Success -> {
                onSaveSucceeded()
                onDismiss()
            }
            is Status.Error -> {
                // The sheet stays open here because onDismiss is not called.
                mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
            }
        }
    }

    fun showDatePicker() {
        viewModelScope.launch {
            val currentDate = selectedDate
            // A max-date failure becomes null, and that null is passed to the chooser.
            val maxDate = withContext(Dispatchers.IO) {
                when (val result = maxDateUseCase.execute()) {
                    is Result.Success -> result.data
                    is Result.Error -> null
                }
            }

            val confirmedDateResult = dateChooser.invoke(currentDate, maxDate)

            // Any other result leaves selectedDate and both texts unchanged.
            if(confirmedDateResult is Result.Success) {
                selectedDate = confirmedDateResult.data
                dateText.postValue(selectedDate?.let { dateFormatter.format(it) } ?: "")
            }
        }
    }

    fun showTimePicker() {
        viewModelScope.launch {
            val confirmedDateResult = timeChooser.invoke(selectedDate)

            if(confirmedDateResult is Result.Success) {
                selectedDate = confirmedDateResult.data
                timeText.postValue(selectedDate?.let { timeFormatter.format(it) } ?: "")
            }
        }
    }
}
