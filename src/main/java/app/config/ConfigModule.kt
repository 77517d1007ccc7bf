/*
 * Builds the sign-in, token, refresh and logout objects over one SharedPreferences file named
 * "login", opened in private mode. The key-value store comes first; the token store wraps it, and
 * the account repository, logout handler, auth gateway and token providers are built on those two.
 * DaggerAppComponent keeps each result it caches as a singleton, so every consumer reads and
 * writes the same tokens and account keys.
 */
package app.config

import android.app.Application
import android.content.Context
import app.activity.ActivityProvider
import app.auth2.AccessTokenProvider
import app.auth2.AccessTokenProviderImpl
import app.auth3.AccountRepository
import app.auth3.AuthDataSource
import app.auth3.AuthLoginRepository
import app.auth3.LogoutHandler
import app.auth3.PreferencesTokenStore
import app.auth3.TokenStore
import app.logout.LogoutUseCase
import app.logout.LogoutUseCaseImpl
import app.network.NetworkMonitor
import app.network.NetworkMonitorImpl
import app.payment4.BookingRepository
import app.payment4.PaymentRepository
import app.payment4.PaymentSource
import app.refresh.RefreshUseCase
import app.refresh.RefreshUseCaseImpl
import app.result2.Result
import app.tokens.TokenValidityProvider
import app.tokens.TokenValidityProviderImpl
import auth.TokensMapper
import auth.TokensToAccountMapper
import com.belronex.core.domain.model.DomainNavigationParams
import mm.LoginRepository
import ni.SharedPreferencesKeyValueStore

/** One of the modules PassengerAppBase hands to DaggerAppComponent; its provide methods build what the component needs. */
class ConfigModule {

    /** The one store of the login keys and tokens (KeyValueStore and PreferenceStore). */
    fun provideKeyValueStore(application: Application): SharedPreferencesKeyValueStore =
        SharedPreferencesKeyValueStore(application.getSharedPreferences("login", Context.MODE_PRIVATE))

    /**
     * The same store is passed for both constructor arguments, so both roles of
     * PreferencesTokenStore work on the one "login" file.
     */
    fun provideTokenStore(store: SharedPreferencesKeyValueStore): TokenStore = PreferencesTokenStore(store, store)

    /**
     * Takes the same store and token store as the logout handler below, so both see the same
     * account keys and tokens.
     */
    fun provideAccountRepository(store: SharedPreferencesKeyValueStore, tokenStore: TokenStore): AccountRepository =
        AccountRepository(store, tokenStore)

    /**
     * Built anew by each caller; the component calls this for the interceptor's logout and for the
     * profile screen's logout.
     */
    fun provideLogoutHandler(store: SharedPreferencesKeyValueStore, tokenStore: TokenStore): LogoutHandler =
        LogoutHandler(store, tokenStore)

    /**
     * The AppAuth gateway. The login prompt is asked for once an account has signed in on this
     * device before.
     */
    fun provideAuthDataSource(activityProvider: ActivityProvider, store: SharedPreferencesKeyValueStore): AuthDataSource =
        AuthDataSource(activityProvider) {
            (store.get("LOGGED_IN_ACCOUNT_IDS", null) as? Result.SuccessResult)?.data?.isNotEmpty() == true
        }

    /**
     * The component passes its AccountRepository singleton as the second argument.
     */
    fun provideTokensMapper(tokenStore: TokenStore, accountRepository: BookingRepository): TokensMapper =
        TokensToAccountMapper(tokenStore, accountRepository)

    /**
     * The component passes its AuthDataSource as the gateway.
     */
    fun provideLoginRepository(gateway: PaymentRepository, tokensMapper: TokensMapper): LoginRepository =
        AuthLoginRepository(gateway, tokensMapper)

    /**
     * The access token, its validity and the refresh below all go through the one token store, so
     * a refreshed token is what the next request reads.
     */
    fun provideAccessTokenProvider(tokenStore: TokenStore): AccessTokenProvider = AccessTokenProviderImpl(tokenStore)

    fun provideTokenValidityProvider(tokenStore: TokenStore): TokenValidityProvider = TokenValidityProviderImpl(tokenStore)

    /**
     * Built over the access-token provider rather than the token store directly.
     */
    fun provideNetworkMonitor(accessTokenProvider: AccessTokenProvider): NetworkMonitor = NetworkMonitorImpl(accessTokenProvider)

    /**
     * The component passes AuthDataSource as the gateway; the auth interceptor is the caller.
     */
    fun provideRefreshUseCase(tokenStore: TokenStore, gateway: PaymentRepository): RefreshUseCase =
        RefreshUseCaseImpl(tokenStore, gateway)

    /** showLogin opens the login screen with the params (the launcher's login flow). */
    fun provideLogoutUseCase(
        tokenStore: TokenStore,
        logoutHandler: PaymentSource,
        accountRepository: BookingRepository,
        showLogin: suspend (DomainNavigationParams) -> Unit
    ): LogoutUseCase = LogoutUseCaseImpl(tokenStore, logoutHandler, accountRepository, showLogin)
}
