package app.navigation;

import android.app.Activity;

import c4.k_2;

import com.vip.taxi.R;

import hw.o_2;

import tips.nav.TipsNavigatorImpl;

/**
 * The kind value picks the action. Kind 0 finishes the onboarding activity, and any other value
 * opens the set-tip destination. The owner must be the type that kind expects, or the cast throws.
 */
public final class DeferredAction implements Runnable {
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
                o_2.e(onboardingFlowCoordinatorImpl, "this$0");
                Activity activity = onboardingFlowCoordinatorImpl.activityProvider.getCurrentActivity();
                // If there is no current activity, this run does nothing.
                if (activity != null) {
                    activity.finish();
                }
                return;
            default:
                TipsNavigatorImpl tipsNavigatorImpl = (TipsNavigatorImpl) this.owner;
                o_2.e(tipsNavigatorImpl, "this$0");
                k_2 navController = tipsNavigatorImpl.findNavController();
                // If no nav controller is found, navigation is skipped without error.
                if (navController != null) {
                    navController.l(R.id.nav_graph_tips_action_set_tip, null, null);
                    return;
                }
                return;
        }
    }
}
