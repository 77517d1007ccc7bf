/*
 * One observer class serves two screens, chosen by variant. Variant 0 receives a Boolean and
 * enables or disables the resend item in the code validation toolbar menu. Any other variant
 * receives a LiveEvent and, when its content is a TipSelection, launches TipSelectedCoroutine on
 * the IO dispatcher in the driver details view model's scope. The fragment is stored as Object and
 * cast in each branch, so a variant that does not match the fragment's type throws
 * ClassCastException.
 */
package app.pairing.codevalidation;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

import app.booking.callbacks.ViewModelFragment;

import bindings.CodeValidationBinding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment;
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment;
import com.vip.taxi.booking.R;

import kotlinx.coroutines.Dispatchers;

import app.driverdetails.DriverDetailsViewModel;
import app.driverdetails.TipSelectedCoroutine;

import java.util.Objects;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import tips.TipSelection;

import app.net.resource.LiveEvent;

public final class FragmentChangeObserver implements Observer {
    // 0 handles the code validation fragment, any other value the driver details fragment
    public final int variant;
    public final Object fragment;

    public FragmentChangeObserver(ViewModelFragment viewModelFragment, int i) {
        this.variant = i;
        this.fragment = viewModelFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                PairingCodeValidationFragment pairingCodeValidationFragment = (PairingCodeValidationFragment) this.fragment;
                Boolean bool = (Boolean) obj;
                int i = PairingCodeValidationFragment.INDEX;
                Intrinsics.checkNotNullParameter(pairingCodeValidationFragment, "this$0");
                CodeValidationBinding codeValidationBinding = pairingCodeValidationFragment.binding;
                // If binding is not set, the code below throws an uninitialized-property exception
                // instead of changing the menu.
                if (codeValidationBinding != null) {
                    MenuItem findItem = codeValidationBinding.toolbar.getMenu().findItem(R.id.menu_resend);
                    // A null Boolean fails this check, so the observed source must post non-null
                    // values.
                    Intrinsics.checkNotNullExpressionValue(bool, "it");
                    // findItem assumes the toolbar menu contains menu_resend; that item is enabled
                    // exactly when the posted value is true.
                    findItem.setEnabled(bool.booleanValue());
                    return;
                }
                // This call always throws, so the throw null that follows is never reached; it
                // only ends the branch.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                DriverDetailsFragment driverDetailsFragment = (DriverDetailsFragment) this.fragment;
                LiveEvent liveEvent = (LiveEvent) obj;
                int i2 = DriverDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(driverDetailsFragment, "this$0");
                // When the content is null there is no tip selection, so the branch returns
                // without launching anything.
                if (((TipSelection) liveEvent.getContent()) != null) {
                    DriverDetailsViewModel driverDetailsViewModel = (DriverDetailsViewModel) driverDetailsFragment.getViewModel();
                    Objects.requireNonNull(driverDetailsViewModel);
                    // The coroutine receives only the view model; the TipSelection itself is not
                    // passed on.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(driverDetailsViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new TipSelectedCoroutine(driverDetailsViewModel, null));
                    return;
                }
                return;
        }
    }
}
