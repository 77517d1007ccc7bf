/*
 * Recomputes a MediatorLiveData flag whenever a loading Boolean changes. The flag is true only
 * when the current search query is a supported locale and loading is false.
 */
package app.ui;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ReverseEnabledObserver implements Observer {
    public final MediatorLiveData liveData;
    public final PairingInfoSelectionViewModel viewModel;

    public ReverseEnabledObserver(MediatorLiveData liveData, PairingInfoSelectionViewModel pairingInfoSelectionViewModel) {
        this.liveData = liveData;
        this.viewModel = pairingInfoSelectionViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        MutableLiveData target = this.liveData;
        PairingInfoSelectionViewModel model = this.viewModel;
        Boolean loading = (Boolean) obj;
        Intrinsics.checkNotNullParameter(target, "$this_apply");
        Intrinsics.checkNotNullParameter(model, "this$0");
        // For example, a supported query with loading true posts false, and with loading false
        // posts true. A null loading value throws on unboxing, and the search query is read from
        // the view model, not from the emitted value.
        target.postValue(model.getPairingRepository().isSupportedLocale(model.getSearchQuery().getValue()) && !loading);
    }
}
