/*
 * Recomputes a derived value on every change of a mediator source, and variant decides which one.
 * Variant 0 expects a String source and posts computeSubmitState() from the code validation view
 * model. Any other variant expects a List source and posts buildTipButton() from the driver
 * details view model. In both cases the posted result is drawn from the view model alone.
 */
package app.pairing.codevalidation;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.driverdetails.DriverDetailsViewModel;

import java.util.List;

import runtime.Intrinsics;

import app.payment.TabViewModel;

public final class MediatorSourceObserverAlt implements Observer {
    // 0 recomputes the submit state, any other value the tip button
    public final int variant;
    public final MediatorLiveData mediator;
    public final Object viewModel;

    /**
     * The view model is stored untyped and cast per variant, so the variant and the view model's
     * type have to match.
     */
    public MediatorSourceObserverAlt(MediatorLiveData mediatorLiveData, TabViewModel tabViewModel, int i) {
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
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullParameter(pairingCodeValidationViewModel, "this$0");
                // postValue hands the value over to the main thread; rapid posts can collapse into
                // the last one.
                mutableLiveData.postValue(pairingCodeValidationViewModel.computeSubmitState());
                return;
            default:
                MutableLiveData mutableLiveData2 = this.mediator;
                DriverDetailsViewModel driverDetailsViewModel = (DriverDetailsViewModel) this.viewModel;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(mutableLiveData2, "$this_apply");
                Intrinsics.checkNotNullParameter(driverDetailsViewModel, "this$0");
                // The List only triggers this call; buildTipButton() reads its inputs from the
                // view model.
                mutableLiveData2.postValue(driverDetailsViewModel.buildTipButton());
                return;
        }
    }
}
