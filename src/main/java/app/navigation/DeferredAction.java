/*
 * Runs one of two deferred navigation steps chosen by kind. Kind 0 finishes the onboarding
 * coordinator's current activity; any other kind makes the tips navigator move to the set-tip
 * destination. The owner must be the type its kind expects, since it is cast without a check.
 */
package app.navigation;

import android.app.Activity;

import androidx.navigation.NavController;

import com.vip.taxi.R;

import kotlin.jvm.internal.Intrinsics;

import tips.nav.TipsNavigatorImpl;

public final class DeferredAction implements Runnable {
    /**
     * 0 selects the onboarding branch; any other value, such as 1 or 7, takes the tips branch.
     */
    public final int kind;
    public final Object owner;

    public DeferredAction(Object obj, int kind) {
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
                Activity activity = onboardingFlowCoordinatorImpl.activityProvider.getCurrentActivity();
                // No current activity means there is nothing to finish, so the action does
                // nothing.
                if (activity != null) {
                    activity.finish();
                }
                return;
            default:
                TipsNavigatorImpl tipsNavigatorImpl = (TipsNavigatorImpl) this.owner;
                Intrinsics.checkNotNullParameter(tipsNavigatorImpl, "this$0");
                NavController navController = tipsNavigatorImpl.findNavController();
                // Without a navigation controller the step is silently dropped.
                if (navController != null) {
                    navController.navigate(R.id.nav_graph_tips_action_set_tip, null, null);
                    return;
                }
                return;
        }
    }
}
