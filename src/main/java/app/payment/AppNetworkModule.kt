/*
 * Builds the REST clients for the user, feature and payment-method APIs. Each provide method
 * passes its interface class and an OkHttp builder to RestEngineModule.provideResource and returns
 * the Resource it gets back. The methods share no state, so the order they are called in does not
 * matter.
 */
package app.payment

import app.configuration.FeaturesApi
import app.net.resource.Resource
import app.payment.googlepay.PaymentMethodsApi
import app.user.UserApi
import okhttp3.OkHttpClient
import util.RestEngineModule

/** One of the modules PassengerAppBase hands to DaggerAppComponent; its provide methods build what the component needs. */
class AppNetworkModule {

    fun provideUserApi(restEngineModule: RestEngineModule, builder: OkHttpClient.Builder): Resource<UserApi> =
        restEngineModule.provideResource(UserApi::class.java, builder)

    fun provideFeaturesApi(restEngineModule: RestEngineModule, builder: OkHttpClient.Builder): Resource<FeaturesApi> =
        restEngineModule.provideResource(FeaturesApi::class.java, builder)

    /**
     * Works like the two methods above; only the interface class changes.
     */
    fun providePaymentMethodsApi(restEngineModule: RestEngineModule, builder: OkHttpClient.Builder): Resource<PaymentMethodsApi> =
        restEngineModule.provideResource(PaymentMethodsApi::class.java, builder)
}
