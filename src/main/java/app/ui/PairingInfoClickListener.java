/*
 * Click handler that calls onStart on the PairingInfoSelectionViewModel held by the given
 * fragment.
 */
package app.ui;

import android.view.View;

import app.di.BaseViewModelFragment2;
import com.belronex.booking.presentation.pairing.infoselection.PairingInfoSelectionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PairingInfoClickListener implements View.OnClickListener {
    public final PairingInfoSelectionFragment fragment;

    public PairingInfoClickListener(PairingInfoSelectionFragment pairingInfoSelectionFragment) {
        this.fragment = pairingInfoSelectionFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseViewModelFragment2 owner = this.fragment;
        int i = PairingInfoSelectionFragment.DEFAULT_MODE;
        // The fragment's view model must be a PairingInfoSelectionViewModel, or the cast throws
        // ClassCastException.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ((PairingInfoSelectionViewModel) owner.getViewModel()).onStart();
    }
}
