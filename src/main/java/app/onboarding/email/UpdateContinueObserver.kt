package app.onboarding.email

import androidx.lifecycle.Observer

/**
 * Rebuilds the continue button whenever the loading flag (thirdTabSelected) changes.
 */
internal class UpdateContinueObserver(private val viewModel: OnboardingEmailViewModel) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        viewModel.updateContinueButton()
    }
}
