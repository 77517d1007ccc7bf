package onboardingstep

import app.error.AppError
import app.result2.Result
import app.result2.Status
import app.user.UserDataSource
import com.belronex.core.data.model.user.User

/**
 * A step that is complete when the user's profile (v1/me) has what [isComplete] asks for. A profile
 * that can't be fetched counts as incomplete.
 */
class ProfileStepCheck(
    private val userDataSource: UserDataSource,
    private val step: String,
    private val isComplete: (User) -> Boolean,
) : StepCheck {
    override suspend fun check(): Status =
        when (val result = userDataSource.getUserProfile()) {
            is Result.SuccessResult ->
                if (isComplete(result.data)) Status.Loading else Status.ErrorStatus(AppError("Onboarding step missing: $step"))
            is Result.ErrorResult -> Status.ErrorStatus(result.error)
        }

    companion object {
        fun terms(userDataSource: UserDataSource) = ProfileStepCheck(userDataSource, "terms") { it.termsAccepted == true }

        fun names(userDataSource: UserDataSource) = ProfileStepCheck(userDataSource, "names") {
            !it.firstName.isNullOrBlank() && !it.lastName.isNullOrBlank()
        }

        fun email(userDataSource: UserDataSource) = ProfileStepCheck(userDataSource, "email") { !it.email.isNullOrBlank() }
    }
}
