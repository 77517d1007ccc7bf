/*
 * Description click handler: reads the session at click time and passes it to onAccepted.
 */
package app.onboarding.terms

internal class SubmitResultLambda(
    private val viewModel: OnboardingTermsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onAccepted(viewModel.sessionProvider.currentSession())
    }
}
