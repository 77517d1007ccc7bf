package androidx.activity

import app.navigation.OnboardingFlowCoordinatorImpl
import app.navigation.openStep
import com.vip.taxi.R

/**
 * R8's merged lambda class (its kind picks the lambda); written with the kind the built callers post:
 * 1, the onboarding flow opening the terms step.
 */
class d_2(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (owner as OnboardingFlowCoordinatorImpl)
                .openStep(R.id.nav_graph_onboarding_action_terms, R.id.nav_graph_onboarding_terms)
        }
    }
}
