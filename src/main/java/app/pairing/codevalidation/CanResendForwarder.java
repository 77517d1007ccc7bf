/*
 * Observer that, each time a Boolean source changes, asks the view model for canResend() and posts
 * the answer into the mediator. The posted result comes from the view model, not from the value
 * received.
 */
package app.pairing.codevalidation;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class CanResendForwarder implements Observer {
    public final MediatorLiveData mediator;
    public final PairingCodeValidationViewModel viewModel;

    public CanResendForwarder(MediatorLiveData mediatorLiveData, PairingCodeValidationViewModel pairingCodeValidationViewModel) {
        this.mediator = mediatorLiveData;
        this.viewModel = pairingCodeValidationViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        MutableLiveData mutableLiveData = this.mediator;
        PairingCodeValidationViewModel pairingCodeValidationViewModel = this.viewModel;
        Boolean bool = (Boolean) obj;
        // Either check throws before anything is posted if its captured reference is null.
        Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
        Intrinsics.checkNotNullParameter(pairingCodeValidationViewModel, "this$0");
        // postValue hands the value over to the main thread. If several posts arrive before that
        // thread runs, only the last one is delivered.
        mutableLiveData.postValue(pairingCodeValidationViewModel.canResend());
    }
}
