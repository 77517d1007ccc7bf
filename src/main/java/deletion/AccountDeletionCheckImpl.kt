package deletion

import app.bookings.inprogress.FetchBookingsInProgressUseCase
import app.logout.LogoutUseCase
import app.result2.Result
import app.result2.Status
import app.user.UserDataSource
import com.belronex.core.domain.model.DomainNavigationParams

/**
 * A booking in progress keeps the account; else the account is deleted (DELETE v1/me) and the user
 * is logged out, which opens the login screen.
 */
class AccountDeletionCheckImpl(
    private val bookingsInProgress: FetchBookingsInProgressUseCase,
    private val userDataSource: UserDataSource,
    private val logoutUseCase: LogoutUseCase,
) : AccountDeletionCheck {

    override suspend fun check(): AccountDeletionResult {
        if (bookingsInProgress.fetchBookingsInProgress() is Result.SuccessResult) return AccountDeletionResult.BookingInProgress
        return when (userDataSource.deleteUserAccount()) {
            is Status.Success -> {
                logoutUseCase.execute(DomainNavigationParams.Logout)
                AccountDeletionResult.Success
            }
            else -> AccountDeletionResult.Failure
        }
    }
}
