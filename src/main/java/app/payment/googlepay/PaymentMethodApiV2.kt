/*
 * Declares Retrofit suspend endpoints under v2/payment/methods: one returns a list of
 * PaymentMethodV2, the other a single item by path id; both send paymentProviderName as a query
 * parameter.
 */
package app.payment.googlepay

import retrofit2.Response
import com.belronex.core.data.model.payment.PaymentMethod
import com.belronex.core.data.model.payment.PaymentMethodV2
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentMethodApiV2 {

    @GET("v2/payment/methods/me")
    suspend fun fetchPaymentMethods(
        @Query("paymentProviderName") paymentProviderName: String,
    ): Response<List<PaymentMethodV2>>

    /**
     * The single-item call is typed as PaymentMethod, not PaymentMethodV2.
     */
    @GET("v2/payment/methods/{paymentMethodId}")
    suspend fun fetchPaymentMethod(
        @Path("paymentMethodId") paymentMethodId: String,
        @Query("paymentProviderName") paymentProviderName: String,
    ): Response<PaymentMethod>
}
