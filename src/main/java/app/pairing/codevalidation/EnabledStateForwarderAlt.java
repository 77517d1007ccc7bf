/*
 * Each change of an observed Boolean source leads to a fresh computeResendState() on the view
 * model, and the result is posted into the mediator. The value passed in is not part of the
 * result.
 */
package app.pairing.codevalidation;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import runtime.Intrinsics;

public final class EnabledStateForwarderAlt implements Observer {
    public final MediatorLiveData mediator;
    public final PairingCodeValidationViewModel viewModel;

    public EnabledStateForwarderAlt(MediatorLiveData mediatorLiveData, PairingCodeValidationViewModel pairingCodeValidationViewModel) {
        this.mediator = mediatorLiveData;
        this.viewModel = pairingCodeValidationViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        MutableLiveData mutableLiveData = this.mediator;
        PairingCodeValidationViewModel pairingCodeValidationViewModel = this.viewModel;
        Boolean bool = (Boolean) obj;
        // Throws before posting if the mediator or the view model reference is null.
        Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
        Intrinsics.checkNotNullParameter(pairingCodeValidationViewModel, "this$0");
        // postValue may be called off the main thread. Only the most recent pending value reaches
        // observers.
        mutableLiveData.postValue(pairingCodeValidationViewModel.computeResendState());
    }
}
