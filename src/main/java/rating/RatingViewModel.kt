/*
 * Holds the rating screen's state: star rating, comment, feedback tags, the booking and a
 * submitting flag. It derives the submit button model from these. load sets up a zero-star bar and
 * starts booking initialization. Comment changes call updateUiState, whose button hands submission
 * to RatingSubmitHandler. Subclasses supply the booking fetch, reload and status hooks, while
 * dismissal and store confirmation go through the constructor callbacks.
 */
package rating

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.request.DomainBooking
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.net.resource.letIfBothNonNull
import app.ratings.RatingRepository
import app.ratingfeedback.FetchRatingFeedbacksUseCase
import app.result2.Result
import storerating.StoreRatingUseCase
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.RatingBarModel
import app.toolbar.RatingFeedbackModel
import app.validation.FieldValidator
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payment.store.FlagStore

abstract class RatingViewModel constructor(
    application: Application,
    val ratingRepository: RatingRepository,
    val validator: FieldValidator,
    val storeRatingUseCase: StoreRatingUseCase,
    val analyticsTracker: FetchRatingFeedbacksUseCase,
    val bookingUpdater: FlagStore<DomainBooking>,
    val onDismiss: (suspend () -> Unit),
    val onFinished: (suspend () -> Unit),
    val onStoreConfirmed: (suspend () -> Unit)
) : TabViewModel(application) {
    /**
     * Never assigned in this class; RatingSubmitHandler saves it through bookingUpdater when it is
     * present.
     */
    var booking: DomainBooking? = null
    var tags: List<RatingFeedbackModel>? = null
    val isSubmitting: MutableLiveData<Boolean> = MutableLiveData(false)

    val errorMessage = MutableLiveData<String>()

    val rating = MutableLiveData<RatingBarModel>()
    val tagOptions = MutableLiveData<List<RatingFeedbackModel>>()
    val formState = mutableStateOf(InputFieldModel())

    val uiState = MediatorLiveData<PrimaryButtonModel>()

    /**
     * Registers isSubmitting and rating as uiState sources, each observed by its own
     * UpdateBookingApi instance.
     */
    init {
        uiState.addSource(isSubmitting, UpdateBookingApi(this, 1))
        uiState.addSource(rating, UpdateBookingApi(this, 0))
    }

    // Stores the given rating first, if any, then dismisses.
    override fun requestDismiss() {
        viewModelScope.launch(Dispatchers.Main) {
            // Once load has posted its zero-star bar, rating.value is non-null, so the store step
            // runs even for zero stars.
            if (rating.value != null) {
                requestStoreRating()
            }
            onDismiss()
        }
    }

    override fun load() {
        viewModelScope.launch(Dispatchers.Main) {
            selectTab(2)
            // Resets the bar to 0.0 stars and clears the submitting flag before booking
            // initialization starts.
            rating.postValue(RatingBarModel(0.0f, 5, RatingChangedCallback(this@RatingViewModel)))
            isSubmitting.postValue(false)

            val job = viewModelScope.launch(Dispatchers.Main, block = InitializeBookingCoroutine(this@RatingViewModel))

            // ErrorCallback runs when the initialization job ends, whether it completed, failed or
            // was cancelled.
            var errorCallback = ErrorCallback(this@RatingViewModel)
            job.invokeOnCompletion(errorCallback)
        }
    }

    override fun refresh() {
        reload()
    }

    abstract fun reload()

    suspend fun requestStoreRating() {
        resetStatus()

        // Fractional stars are truncated, so 3.5 becomes 3, and a missing rating stores 0.
        val stars = rating.value?.rating?.toInt() ?: 0
        val result = storeRatingUseCase.store(stars)

        // onStoreConfirmed fires only for a success carrying true; failures and false results are
        // dropped.
        if (result is Result.SuccessResult<Boolean>) {
            if (result.data) {
                onStoreConfirmed()
            }
        }
    }

    abstract suspend fun fetchBooking(): Result<DomainBooking>

    abstract fun resetStatus()
    abstract fun onSubmitFailed()
    abstract fun onSubmitSelected()
    abstract fun onSubmitSucceeded()

    fun updateUiState() {
        val buttonTitle = getStringFromApplication(R.string.generic_menu_submit)
        // Whether the button is enabled depends only on the validator's view of the rating and the
        // comment text.
        val isEnabled = validator.isValid(
            rating.value?.rating,
            formState.value.value
        )
        // An unset submitting flag counts as not loading, and postValue delivers the model
        // asynchronously.
        val isLoading = isSubmitting.value ?: false
        val onClick = SubmitRatingAction(this)
        val model = PrimaryButtonModel(buttonTitle, isLoading = isLoading, isEnabled = isEnabled, onClick = onClick)
        uiState.postValue(model)
    }

    private class SubmitRatingAction constructor(
        private val submitField: RatingViewModel) : (() -> Unit) {

        override fun invoke() {
            // onSubmitSelected runs on every click, before the booking id and rating are handed
            // on.
            submitField.onSubmitSelected()
            letIfBothNonNull(
                submitField.booking?.bookingId,
                submitField.rating.value?.rating,
                RatingSubmitHandler(
                    submitField
                )
            )
        }
    }
}
