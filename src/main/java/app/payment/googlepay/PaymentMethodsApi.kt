/*
 * Retrofit endpoints for updating, deleting and creating payment methods under v1/payment/methods;
 * update and delete return bodiless responses, so callers rely on the status code.
 */
package app.payment.googlepay

import com.belronex.core.data.model.payment.PaymentMethodRequestBody
import com.belronex.core.data.model.payment.PaymentMethodSetupResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentMethodsApi {

    @POST("v1/payment/methods/{paymentMethodId}")
    suspend fun updatePaymentMethod(
        @Path("paymentMethodId") paymentMethodId: String,
        @Body paymentMethodRequestBody: PaymentMethodRequestBody
    ): Response<Void>

    @HTTP(method = "DELETE", path = "v1/payment/methods/{paymentMethodId}", hasBody = true)
    suspend fun deletePaymentMethod(
        @Path("paymentMethodId") paymentMethodId: String,
        @Body paymentMethodRequestBody: PaymentMethodRequestBody
    ): Response<Void>

    /**
     * Creation returns setup data instead of an empty body.
     */
    @POST("v1/payment/methods")
    suspend fun createPaymentMethod(
        @Body paymentMethodRequestBody: PaymentMethodRequestBody
    ): Response<PaymentMethodSetupResponse>
}
