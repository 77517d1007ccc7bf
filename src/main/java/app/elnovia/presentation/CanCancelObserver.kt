package app.elnovia.presentation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.payment.ButtonState

/**
 * Follows the cancel button: whether a cancellation is running (the button's loading state), re-read
 * from the view model as RideCancelObserver does; posted, so it may run off the main thread.
 */
class CanCancelObserver(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: WaitingConfirmationViewModel,
) : Observer<ButtonState> {
    override fun onChanged(value: ButtonState) {
        liveData.postValue(viewModel.cancelButtonState == ButtonState.LOADING)
    }
}
