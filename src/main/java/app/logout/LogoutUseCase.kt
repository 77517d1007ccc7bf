package app.logout

import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Signs the user out; params tell the login screen why (Logout, SessionExpired).
 */
interface LogoutUseCase {
    suspend fun execute(params: DomainNavigationParams)
}
