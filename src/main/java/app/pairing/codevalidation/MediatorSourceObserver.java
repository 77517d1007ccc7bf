/*
 * Observer that recomputes a derived value whenever a source of a mediator changes, with the value
 * chosen by variant. Variant 0 treats the stored view model as the code validation one and posts
 * computeSubmitState(). Any other variant treats it as the driver details one and posts
 * buildTipButton(). The incoming Boolean or DomainBooking is cast, but the posted result comes
 * only from the view model.
 */
package app.pairing.codevalidation;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.booking.request.DomainBooking;

import app.driverdetails.DriverDetailsViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.payment.TabViewModel;

public final class MediatorSourceObserver implements Observer {
    // 0 recomputes the submit state, any other value the tip button
    public final int variant;
    public final MediatorLiveData mediator;
    public final Object viewModel;

    /**
     * viewModel is kept as Object and cast inside onChanged, so a variant that does not match the
     * view model's real type throws ClassCastException.
     */
    public MediatorSourceObserver(MediatorLiveData mediatorLiveData, TabViewModel tabViewModel, int i) {
        this.variant = i;
        this.mediator = mediatorLiveData;
        this.viewModel = tabViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                MutableLiveData mutableLiveData = this.mediator;
                PairingCodeValidationViewModel pairingCodeValidationViewModel = (PairingCodeValidationViewModel) this.viewModel;
                Boolean bool = (Boolean) obj;
                // Throws before posting if the mediator or the view model reference is null.
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullParameter(pairingCodeValidationViewModel, "this$0");
                // postValue delivers on the main thread, so onChanged may post from any thread.
                mutableLiveData.postValue(pairingCodeValidationViewModel.computeSubmitState());
                return;
            default:
                MutableLiveData mutableLiveData2 = this.mediator;
                DriverDetailsViewModel driverDetailsViewModel = (DriverDetailsViewModel) this.viewModel;
                DomainBooking domainBooking = (DomainBooking) obj;
                Intrinsics.checkNotNullParameter(mutableLiveData2, "$this_apply");
                Intrinsics.checkNotNullParameter(driverDetailsViewModel, "this$0");
                mutableLiveData2.postValue(driverDetailsViewModel.buildTipButton());
                return;
        }
    }
}
