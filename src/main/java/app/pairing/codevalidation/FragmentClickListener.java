/*
 * Click listener shared by two screens and selected by variant. Variant 0 passes the click to
 * onButtonClicked on the code validation view model. Any other variant hides the keyboard from the
 * clicked view, moves the info selection view model to step 2, clears the selected pairing info
 * and the error message, then launches SearchSuspendLambda on the IO dispatcher in that view
 * model's scope. The fragment is cast in each branch, so the variant must agree with the
 * fragment's type.
 */
package app.pairing.codevalidation;

import android.view.View;

import app.booking.callbacks.ViewModelFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment;
import com.belronex.booking.presentation.pairing.infoselection.PairingInfoSelectionFragment;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import app.ui.PairingInfoSelectionViewModel;
import app.ui.SearchSuspendLambda;

import app.net.resource.StandardKt;

public final class FragmentClickListener implements View.OnClickListener {
    // 0 handles the code validation fragment, any other value the info selection fragment
    public final int variant;
    public final Object fragment;

    public FragmentClickListener(ViewModelFragment viewModelFragment, int i) {
        this.variant = i;
        this.fragment = viewModelFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                PairingCodeValidationFragment pairingCodeValidationFragment = (PairingCodeValidationFragment) this.fragment;
                int i = PairingCodeValidationFragment.INDEX;
                Intrinsics.checkNotNullParameter(pairingCodeValidationFragment, "this$0");
                ((PairingCodeValidationViewModel) pairingCodeValidationFragment.getViewModel()).onButtonClicked();
                return;
            default:
                PairingInfoSelectionFragment pairingInfoSelectionFragment = (PairingInfoSelectionFragment) this.fragment;
                int i2 = PairingInfoSelectionFragment.INDEX;
                Intrinsics.checkNotNullParameter(pairingInfoSelectionFragment, "this$0");
                // The clicked view must be non-null; otherwise this throws before the keyboard is
                // hidden.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                StandardKt.hideKeyboard(view);
                PairingInfoSelectionViewModel pairingInfoSelectionViewModel = (PairingInfoSelectionViewModel) pairingInfoSelectionFragment.getViewModel();
                // The step, the selection and the error are all reset before the search launches,
                // so it starts with no selection and no error posted.
                pairingInfoSelectionViewModel.updateStep(2);
                pairingInfoSelectionViewModel.selectedPairingInfo = null;
                pairingInfoSelectionViewModel.errorMessage.postValue(null);
                // Running in the view model scope, the search is cancelled when that view model is
                // cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(pairingInfoSelectionViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SearchSuspendLambda(pairingInfoSelectionViewModel, null));
                return;
        }
    }
}
