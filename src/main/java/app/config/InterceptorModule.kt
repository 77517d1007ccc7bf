package app.config

import app.auth.AuthInterceptor
import app.auth2.AccessTokenProvider
import app.logout.LogoutUseCase
import app.network.NetworkMonitor
import app.refresh.RefreshUseCase
import app.tokens.TokenValidityProvider

/** One of the modules PassengerAppBase hands to DaggerAppComponent; its provide methods build what the component needs. */
class InterceptorModule {

    fun provideBackendHostInterceptor(): BackendHostInterceptor = BackendHostInterceptor()

    fun provideAuthInterceptor(
        accessTokenProvider: AccessTokenProvider,
        tokenValidityProvider: TokenValidityProvider,
        networkMonitor: NetworkMonitor,
        refreshUseCase: RefreshUseCase,
        logoutUseCase: LogoutUseCase
    ): AuthInterceptor =
        AuthInterceptor(accessTokenProvider, tokenValidityProvider, networkMonitor, refreshUseCase, logoutUseCase)
}
