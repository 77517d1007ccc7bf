/*
 * Observer that, on each change of a Boolean source, asks the view model for computeResendState()
 * and posts the result into the mediator. The received value only triggers the work.
 */
package app.pairing.codevalidation;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import runtime.Intrinsics;

public final class EnabledStateForwarder implements Observer {
    public final MediatorLiveData mediator;
    public final PairingCodeValidationViewModel viewModel;

    public EnabledStateForwarder(MediatorLiveData mediatorLiveData, PairingCodeValidationViewModel pairingCodeValidationViewModel) {
        this.mediator = mediatorLiveData;
        this.viewModel = pairingCodeValidationViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        MutableLiveData mutableLiveData = this.mediator;
        PairingCodeValidationViewModel pairingCodeValidationViewModel = this.viewModel;
        Boolean bool = (Boolean) obj;
        // Either check throws, before any value is posted, if its captured reference is null.
        Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
        Intrinsics.checkNotNullParameter(pairingCodeValidationViewModel, "this$0");
        // postValue delivers on the main thread. Posts that come faster than that thread runs may
        // collapse into the last one.
        mutableLiveData.postValue(pairingCodeValidationViewModel.computeResendState());
    }
}
