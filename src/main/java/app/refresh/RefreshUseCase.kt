package app.refresh

import app.result2.Status

/**
 * Renews the stored tokens of the account (null: the current one) with its refresh token.
 */
interface RefreshUseCase {
    suspend fun refresh(accountId: String?): Status
}
