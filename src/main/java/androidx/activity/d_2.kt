package androidx.activity

import app.navigation.OnboardingFlowCoordinatorImpl
import app.navigation.openStep
import androidx.navigation.NavOptions
import app.favourites4.ManageFavouritesNavigatorImpl
import com.vip.taxi.R

/**
 * R8's merged lambda class (its kind picks the lambda); written with the kind the built callers post:
 * 1, the onboarding flow opening the terms step; 2, manage favourites opening its graph anew (the
 * favourites list, read again).
 */
class d_2(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (owner as OnboardingFlowCoordinatorImpl)
                .openStep(R.id.nav_graph_onboarding_action_terms, R.id.nav_graph_onboarding_terms)
            // A graph equal to the current one keeps its back stack, so the list is opened anew
            // with everything before it popped.
            2 -> (owner as ManageFavouritesNavigatorImpl).findNavController()?.navigate(
                R.id.nav_graph_manage_favourites_user_settings, null,
                NavOptions.Builder().setPopUpTo(R.id.nav_graph_manage_favourites, true).build()
            )
        }
    }
}
