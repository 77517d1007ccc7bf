/*
 * Selects tab 2 on the calling thread, then launches onSubmitCoroutine on the IO dispatcher in
 * viewModelScope, which cancels it when the view model is cleared.
 */
package app.onboarding.terms

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OnSubmitReference(
    private val receiver: OnboardingTermsViewModel,
): () -> Unit {
    override fun invoke() {
        receiver.selectTab(index = 2)
        receiver.viewModelScope.launch(Dispatchers.IO) {
            receiver.onSubmitCoroutine()
        }
    }
}
