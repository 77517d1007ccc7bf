/*
 * Runnable whose seed chooses between navigating the history coordinator up and opening the user
 * email screen of the profile graph.
 */
package app.history.navigation;

import com.vip.taxi.R;

import app.profile.ProfileController;

import androidx.navigation.NavController;

public final class ProfileEmailRunnable implements Runnable {
    public final Object target;
    public final int seed;

    public ProfileEmailRunnable(Object emojiCompatConfigureParams, int seed) {
        this.seed = seed;
        this.target = emojiCompatConfigureParams;
    }

    @Override
    public final void run() {
        switch (this.seed) {
            case 0: {
                HistoryCoordinatorImpl host = (HistoryCoordinatorImpl) this.target;
                NavController controller = host.getNavigationController();
                if (controller != null) {
                    controller.navigateUp();
                }
                break;
            }
            // Any non-zero seed treats target as a ProfileController; the destination is reached
            // by action id with no arguments or options.
            default: {
                ProfileController profile = (ProfileController) this.target;
                NavController controller = profile.getNavigationController();
                // Skipped when the profile has no controller, so the navigation is dropped rather
                // than retried.
                if (controller != null) {
                    controller.navigate(R.id.nav_graph_profile_action_user_email, null, null);
                }
                break;
            }
        }
    }
}
