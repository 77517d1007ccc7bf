/*
 * Refreshes a MediatorLiveData with the view model's current cancel button state whenever a
 * watched source changes.
 */
package elnovia;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public final class RideCancelObserver implements Observer {
    public final MediatorLiveData liveData;
    public final BaseElnoViaViewModel viewModel;

    public RideCancelObserver(MediatorLiveData liveData, BaseElnoViaViewModel baseElnoViaViewModel) {
        this.liveData = liveData;
        this.viewModel = baseElnoViaViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        MediatorLiveData liveData = this.liveData;
        BaseElnoViaViewModel baseElnoViaViewModel = this.viewModel;
        // The changed value is ignored; postValue hands the state to the main thread, where rapid
        // posts can collapse into one.
        liveData.postValue(baseElnoViaViewModel.getCancelButtonState());
    }
}
