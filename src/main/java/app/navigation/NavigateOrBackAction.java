/*
 * Runnable whose kind selects one of four actions on its owner: onboarding moves to the
 * payment-method screen, history opens the edit screen for a prebooking pickup address, tips
 * triggers back on the current activity, and any other kind hands the owner, as a View, to
 * InformationZoneView's static a. Each branch casts the owner unchecked, so the owner must match
 * its kind. Navigation branches do nothing when no controller or activity can be found.
 */
package app.navigation;

import android.view.View;

import androidx.activity.ComponentActivity;

import androidx.navigation.NavController;

import com.stripe.android.stripe3ds2.views.InformationZoneView;
import com.vip.taxi.R;

import kotlin.jvm.internal.Intrinsics;

import app.history.navigation.HistoryCoordinatorImpl;
import tips.nav.TipsNavigatorImpl;

public final class NavigateOrBackAction implements Runnable {
    /**
     * 0 onboarding, 1 history, 2 tips back; any other value, for example 3 or 5, reaches the
     * default branch.
     */
    public final int kind;
    public final Object owner;

    public NavigateOrBackAction(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                OnboardingFlowCoordinatorImpl onboardingFlowCoordinatorImpl = 
                (OnboardingFlowCoordinatorImpl) this.owner;
                Intrinsics.checkNotNullParameter(onboardingFlowCoordinatorImpl, "this$0");
                NavController findNavController = onboardingFlowCoordinatorImpl.findNavController();
                // No controller found: the navigation is skipped rather than failing.
                if (findNavController != null) {
                    findNavController.navigate(R.id.nav_graph_onboarding_action_payment_method, null, null);
                    return;
                }
                return;
            case 1:
                HistoryCoordinatorImpl historyCoordinatorImpl = 
                (HistoryCoordinatorImpl) this.owner;
                Intrinsics.checkNotNullParameter(historyCoordinatorImpl, "this$0");
                NavController historyNavController = historyCoordinatorImpl.findNavController();
                // Same no-op rule as onboarding when the history graph has no controller.
                if (historyNavController != null) {
                    historyNavController.navigate(R.id.nav_graph_history_action_search_edit_prebooking_pickup_address, null, null);
                    return;
                }
                return;
            case 2:
                TipsNavigatorImpl tipsNavigatorImpl = 
                (TipsNavigatorImpl) this.owner;
                Intrinsics.checkNotNullParameter(tipsNavigatorImpl, "this$0");
                ComponentActivity activity = tipsNavigatorImpl.activityProvider.getCurrentActivity();
                // Back is only pressed when a current activity exists; otherwise nothing happens.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                // Owner must be a View here; it is passed through unchanged.
                InformationZoneView.a((View) this.owner);
                return;
        }
    }
}
