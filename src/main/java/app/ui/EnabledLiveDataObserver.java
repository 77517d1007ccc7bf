/*
 * Recomputes a MediatorLiveData flag whenever a watched String changes. The flag is true only when
 * the pairing repository supports that string as a locale and the view model's third tab is
 * explicitly not selected.
 */
package app.ui;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(target, "$this_apply");
        Intrinsics.checkNotNullParameter(model, "this$0");
        // areEqual with Boolean.FALSE treats an unset tab value as not matching. For example, a
        // supported text with getThirdTabSelected null gives false, and with FALSE gives true.
        // postValue delivers the result on the main thread later, so only the latest posted value
        // is sure to arrive.
        target.postValue(model.getPairingRepository().isSupportedLocale(text) && Intrinsics.areEqual(model.getThirdTabSelected().getValue(), Boolean.FALSE));
    }
}
