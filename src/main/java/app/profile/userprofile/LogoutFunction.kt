/*
 * Wraps logout as a no-argument callback; each invocation launches logoutSuspend on the IO
 * dispatcher in the view model's scope and returns immediately.
 */
package app.profile.userprofile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutFunction(
    private val userProfileViewModel: UserProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        userProfileViewModel.viewModelScope.launch(Dispatchers.IO) {
            userProfileViewModel.logoutSuspend()
        }
    }
}
