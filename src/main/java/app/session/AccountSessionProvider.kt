package app.session

import app.error.AppError
import app.payment4.BookingRepository
import app.result2.Result
import app.result2.Status

/**
 * The signed-in account's session: load gives Loading while an account is signed in, and
 * currentSession its id (empty when none is).
 */
class AccountSessionProvider(private val accounts: BookingRepository) : SessionProvider {
    override suspend fun load(): Status =
        when (val account = accounts.observe()) {
            is Result.SuccessResult -> Status.Loading
            is Result.ErrorResult -> Status.ErrorStatus(account.error ?: AppError("No signed-in account"))
        }

    override fun currentSession(): String =
        (accounts.observe() as? Result.SuccessResult)?.data?.id.orEmpty()
}
