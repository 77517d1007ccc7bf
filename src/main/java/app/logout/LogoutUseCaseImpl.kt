package app.logout

import app.auth3.TokenStore
import app.payment4.BookingRepository
import app.payment4.PaymentSource
import com.belronex.core.data.model.auth.Tokens
import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Forgets the tokens, the logged-in keys (LogoutHandler) and the cached account (AccountRepository),
 * then opens the login screen with the params.
 */
class LogoutUseCaseImpl(
    private val tokenStore: TokenStore,
    private val logoutHandler: PaymentSource,
    private val accountRepository: BookingRepository,
    private val showLogin: suspend (DomainNavigationParams) -> Unit
) : LogoutUseCase {

    override suspend fun execute(params: DomainNavigationParams) {
        tokenStore.saveTokens(Tokens(null, null, null))
        logoutHandler.load()
        accountRepository.current()
        showLogin(params)
    }
}
