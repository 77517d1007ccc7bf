/*
 * Decides whether to show the native pay prompt from a flag kept in paymentStore. If the flag is
 * unset, a prompt event is posted with five callbacks and the flag is saved as true, so later
 * calls skip it. Otherwise requestOnLoadDialogs runs at once. Each callback class wraps the view
 * model: one launches nativePayAcceptedCoroutine, three send analytics events, and one calls
 * requestOnLoadDialogs.
 */
package app.offer

import analytics2.GooglePayDialogViewedEvent
import analytics2.GooglePayNotNowSelectedEvent
import androidx.lifecycle.viewModelScope
import app.payment.trackAnalyticsEventAsync
import app.result2.Result
import kotlinx.coroutines.launch

internal suspend fun OfferViewModelImpl.nativePayDialogCoroutine() {
    // A load error counts as false, so the prompt is shown.
    val isShown = when (val result = paymentStore.load()) {
        is Result.SuccessResult -> result.data as Boolean
        is Result.ErrorResult -> false
    }
    // Example: a stored true skips the prompt; a stored false or a load error posts it.
    if (!isShown) {
        nativePayDialogEvents
            .postValue(
                app.net.resource.LiveEvent(
                    app.di.NativePayPromptDialogEvent(
                        NativePayAcceptedRef(this),
                        NativePayDismissedRef(this),
                        NativePayShownRef(this),
                        NativePayDismissedAltRef(this),
                        LoadDialogsRef(this)
                    )
                )
            )
        // Saved right after posting, not on a user response, so a prompt that gets no answer still
        // counts as shown.
        paymentStore.save(true)
    } else {
        requestOnLoadDialogs()
    }
}

/**
 * invoke is not suspending, so the acceptance flow is launched on the view model scope with the IO
 * dispatcher.
 */
internal class
NativePayAcceptedRef(private val viewModel: OfferViewModelImpl) :
        () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            viewModel.nativePayAcceptedCoroutine()
        }
    }
}

internal class
/**
 * Sends the same not-now analytics event as NativePayDismissedAltRef.
 */
NativePayDismissedRef(private val viewModel: OfferViewModelImpl) :
        () -> Unit {
    override fun invoke() {
        trackAnalyticsEventAsync(viewModel, viewModel.analytics, GooglePayNotNowSelectedEvent)
    }
}

internal class
NativePayShownRef(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        trackAnalyticsEventAsync(
            viewModel,
            viewModel.analytics,
            GooglePayDialogViewedEvent
        )
    }
}

internal class
NativePayDismissedAltRef(private val viewModel: OfferViewModelImpl) :
        () -> Unit {
    override fun invoke() {
        trackAnalyticsEventAsync(viewModel, viewModel.analytics, GooglePayNotNowSelectedEvent)
    }
}

internal class
/**
 * Handed to the prompt so the flow can still reach requestOnLoadDialogs after the prompt is shown.
 */
LoadDialogsRef(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.requestOnLoadDialogs()
    }
}
