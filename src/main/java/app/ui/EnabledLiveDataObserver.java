package app.ui;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import runtime.RuntimeChecks;

/**
 * Recomputes the enabled state when the input text changes.
 */
public final class EnabledLiveDataObserver implements Observer {
    public final MediatorLiveData liveData;
    public final PairingInfoSelectionViewModel viewModel;

    public EnabledLiveDataObserver(MediatorLiveData liveData, PairingInfoSelectionViewModel pairingInfoSelectionViewModel) {
        this.liveData = liveData;
        this.viewModel = pairingInfoSelectionViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        MutableLiveData target = this.liveData;
        PairingInfoSelectionViewModel model = this.viewModel;
        String text = (String) obj;
        RuntimeChecks.checkParameterNotNull(target, "$this_apply");
        RuntimeChecks.checkParameterNotNull(model, "this$0");
        // Enabled only when the text is valid and loading is exactly false. A null loading value
        // counts as not enabled. postValue delivers later on the main thread.
        target.postValue(model.inputValidator.isValid(text) && RuntimeChecks.areEqual(model.loading.getValue(), Boolean.FALSE));
    }
}
