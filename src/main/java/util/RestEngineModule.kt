package util

import app.config.BackendSettings
import app.net.resource.Resource
import okhttp3.OkHttpClient

/** One of the modules PassengerAppBase hands to DaggerAppComponent; its provide methods build what the component needs. */
class RestEngineModule {

    /**
     * The Retrofit service of the given interface on the API base URL, built on first use. The
     * placeholder host is sent to BackendSettings.apiBaseUrl by the client's BackendHostInterceptor.
     */
    fun <T> provideResource(serviceClass: Class<T>, builder: OkHttpClient.Builder): Resource<T> =
        Resource(serviceClass, builder, BackendSettings.API_PLACEHOLDER)
}
