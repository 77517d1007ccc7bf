package app.pairing.codevalidation;

import android.view.View;

import analytics2.PairPayCodeValidationSelected;

import builders.BuildersKt;

import com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment;

import coroutines.Dispatchers;
import coroutines.Job;
import coroutines.JobSupport;

import lifecycle.ViewModelKt;

import runtime.Intrinsics;

import app.di.PairPayCodeLoaderInput;

import app.net.resource.LiveEvent;

import viewmodel.ViewModelsKt;

/**
 * Submits the pairing code. It logs analytics, resets the error, shows the loader and launches
 * validation.
 */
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
        ViewModelsKt.trackAnalyticsEventAsync(pairingCodeValidationViewModel, pairingCodeValidationViewModel.eventDispatcher, PairPayCodeValidationSelected.instance);
        // The old error is cleared before validation is marked as running, so an earlier failure
        // is not shown next to the new loader.
        pairingCodeValidationViewModel.errorEvent.postValue(null);
        pairingCodeValidationViewModel.isValidating.postValue(Boolean.TRUE);
        pairingCodeValidationViewModel.loaderEvent.postValue(new LiveEvent<>(PairPayCodeLoaderInput.INSTANCE));
        // Validation runs on the IO dispatcher. The handler fires whether the job completes, fails
        // or is cancelled, and at once if the job has already finished.
        Job job = BuildersKt.launch$default(ViewModelKt.getViewModelScope(pairingCodeValidationViewModel), Dispatchers.IO, 0, new ValidatePairingInfoCoroutine(pairingCodeValidationViewModel, null), 2, null);
        ValidationCompletionHandler completionHandler = new ValidationCompletionHandler(pairingCodeValidationViewModel);
        ((JobSupport) job).invokeOnCompletion(false, true, completionHandler);
    }
}
