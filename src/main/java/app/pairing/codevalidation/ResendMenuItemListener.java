/*
 * Toolbar menu listener for the resend item of the code validation screen. For that item it
 * records an analytics event, clears the error, switches resend off, marks resending as in
 * progress and launches ResendPairingCodeCoroutine on the IO dispatcher in the view model's scope.
 * A ScheduleResendTimeoutHandler is attached so that it runs once that job ends. Other items are
 * left unhandled.
 */
package app.pairing.codevalidation;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import analytics2.PairPayResendCodeSelectedEvent;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment;
import com.vip.taxi.booking.R;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import app.payment.TrackAnalyticsKt;

public final class ResendMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final PairingCodeValidationFragment fragment;

    public ResendMenuItemListener(PairingCodeValidationFragment pairingCodeValidationFragment) {
        this.fragment = pairingCodeValidationFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final PairingCodeValidationFragment pairingCodeValidationFragment = this.fragment;
        int i = PairingCodeValidationFragment.INDEX;
        Intrinsics.checkNotNullParameter(pairingCodeValidationFragment, "this$0");
        // Returning false tells the toolbar that this listener did not handle the item.
        if (menuItem.getItemId() != R.id.menu_resend) {
            return false;
        }
        final PairingCodeValidationViewModel pairingCodeValidationViewModel = (PairingCodeValidationViewModel) pairingCodeValidationFragment.getViewModel();
        TrackAnalyticsKt.trackAnalyticsEventAsync(pairingCodeValidationViewModel, pairingCodeValidationViewModel.eventDispatcher, PairPayResendCodeSelectedEvent.INSTANCE);
        pairingCodeValidationViewModel.errorEvent.postValue(null);
        // Both state changes are posted before the job is launched, so observers receive them no
        // later than anything the job posts.
        pairingCodeValidationViewModel.resendEnabled.postValue(Boolean.FALSE);
        pairingCodeValidationViewModel.isResending.postValue(Boolean.TRUE);
        Job job = BuildersKt.launch(ViewModelKt.getViewModelScope(pairingCodeValidationViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ResendPairingCodeCoroutine(pairingCodeValidationViewModel, null));
        // The handler runs only after the job has fully finished, whatever the outcome, or at once
        // if the job has already finished.
        ScheduleResendTimeoutHandler completionHandler = new ScheduleResendTimeoutHandler(pairingCodeValidationViewModel);
        ((JobSupport) job).invokeOnCompletion(false, true, completionHandler);
        // true marks the click as consumed.
        return true;
    }
}
