/*
 * Back-arrow click handler set by buildContent; each invoke calls the view model's onDismiss.
 */
package app.onboarding.terms

internal class RequestDismissReference(
    private val receiver: OnboardingTermsViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.onDismiss()
    }
}
