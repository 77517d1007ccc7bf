package util

import app.auth.AuthInterceptor
import app.config.BackendHostInterceptor
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import okhttp3.OkHttpClient

/** One of the modules PassengerAppBase hands to DaggerAppComponent; its provide methods build what the component needs. */
class NetworkModule {

    /**
     * The client builder of the app's API services: requests for the placeholder API host go to
     * BackendSettings.apiBaseUrl, and each carries the signed-in user's bearer token.
     */
    fun provideOkHttpClientBuilder(
        backendHostInterceptor: BackendHostInterceptor,
        authInterceptor: AuthInterceptor
    ): OkHttpClient.Builder = OkHttpClient.Builder()
        .addInterceptor(backendHostInterceptor)
        .addInterceptor(authInterceptor)

    /** The client builder of the public endpoints (v1/public/...), which go out without a token. */
    fun providePublicOkHttpClientBuilder(backendHostInterceptor: BackendHostInterceptor): OkHttpClient.Builder =
        OkHttpClient.Builder().addInterceptor(backendHostInterceptor)

    /** The JSON mapper as the Retrofit services use it: Kotlin classes, unknown fields ignored. */
    fun provideObjectMapper(): ObjectMapper = jacksonObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
}
