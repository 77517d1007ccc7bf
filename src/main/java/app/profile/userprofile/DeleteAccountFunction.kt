/*
 * Wraps account deletion as a no-argument callback: each invocation launches DeleteAccountAction
 * as a coroutine on the IO dispatcher within the view model's scope.
 */
package app.profile.userprofile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteAccountFunction(
    private val deleteAccountViewModel: UserProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        deleteAccountViewModel.viewModelScope.launch(
            context = Dispatchers.IO,
            block = DeleteAccountAction(deleteAccountViewModel),
        )
    }
}
