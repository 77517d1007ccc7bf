/*
 * Click handler that starts validation of the entered pairing code through the fragment's view
 * model. It records an analytics event, clears any earlier error, marks validation as running and
 * emits a loader event wrapped in a LiveEvent. It then launches ValidatePairingInfoCoroutine on
 * the IO dispatcher in the view model's scope. A ResetSubmitStateHandler attached to the resulting
 * job runs when that job ends.
 */
package app.pairing.codevalidation;

import android.view.View;

import analytics2.PairPayCodeValidationSelected;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import app.di.PairPayCodeLoaderInput;

import app.net.resource.LiveEvent;

import app.payment.TrackAnalyticsKt;

public final class CodeSubmitClickListener implements View.OnClickListener {
    public final PairingCodeValidationFragment fragment;

    public CodeSubmitClickListener(PairingCodeValidationFragment pairingCodeValidationFragment) {
        this.fragment = pairingCodeValidationFragment;
    }

    @Override
    public final void onClick(View view) {
        final PairingCodeValidationFragment pairingCodeValidationFragment = this.fragment;
        int i = PairingCodeValidationFragment.INDEX;
        Intrinsics.checkNotNullParameter(pairingCodeValidationFragment, "this$0");
        final PairingCodeValidationViewModel pairingCodeValidationViewModel = (PairingCodeValidationViewModel) pairingCodeValidationFragment.getViewModel();
        TrackAnalyticsKt.trackAnalyticsEventAsync(pairingCodeValidationViewModel, pairingCodeValidationViewModel.eventDispatcher, PairPayCodeValidationSelected.INSTANCE);
        // Cleared before the new attempt launches, so an error from a previous attempt is not left
        // posted while this one runs.
        pairingCodeValidationViewModel.errorEvent.postValue(null);
        pairingCodeValidationViewModel.isValidating.postValue(Boolean.TRUE);
        pairingCodeValidationViewModel.getQuaternaryResults().postValue(new LiveEvent<>(PairPayCodeLoaderInput.INSTANCE));
        // The view model scope cancels this job when the view model is cleared, and the completion
        // handler still runs then.
        Job job = BuildersKt.launch(ViewModelKt.getViewModelScope(pairingCodeValidationViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ValidatePairingInfoCoroutine(pairingCodeValidationViewModel, null));
        // onCancelling false makes the handler run only after the job has fully finished, whether
        // it completes, fails or is cancelled. invokeImmediately true runs it at once if the job
        // has already finished.
        ResetSubmitStateHandler completionHandler = new ResetSubmitStateHandler(pairingCodeValidationViewModel);
        ((JobSupport) job).invokeOnCompletion(false, true, completionHandler);
    }
}
