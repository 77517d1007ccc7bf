/*
 * Whenever a source it observes emits, pushes the view model's current cancel button state into
 * the given MediatorLiveData.
 */
package elnovia;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public final class RideCancelStateObserver implements Observer {
    public final MediatorLiveData liveData;
    public final BaseElnoViaViewModel viewModel;

    public RideCancelStateObserver(MediatorLiveData liveData, BaseElnoViaViewModel baseElnoViaViewModel) {
        this.liveData = liveData;
        this.viewModel = baseElnoViaViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        MediatorLiveData liveData = this.liveData;
        BaseElnoViaViewModel baseElnoViaViewModel = this.viewModel;
        // The emitted value is unused; postValue works from any thread, and only the latest
        // pending state is delivered.
        liveData.postValue(baseElnoViaViewModel.getCancelButtonState());
    }
}
