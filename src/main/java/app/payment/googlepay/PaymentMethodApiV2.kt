package app.payment.googlepay

import b40.y_2
import com.belronex.core.data.model.payment.PaymentMethod
import com.belronex.core.data.model.payment.PaymentMethodV2
import d40.f_2
import d40.s_2
import d40.t_2

/**
 * Both calls take the provider name as an argument, and PaymentNetworkDataSource invokes them
 * through paymentApiV2Holder.execute.
 */
interface PaymentMethodApiV2 {

    @f_2("v2/payment/methods/me")
    suspend fun fetchPaymentMethods(
        @t_2("paymentProviderName") paymentProviderName: String,
    ): y_2<List<PaymentMethodV2>>

    @f_2("v2/payment/methods/{paymentMethodId}")
    suspend fun fetchPaymentMethod(
        @s_2("paymentMethodId") paymentMethodId: String,
        @t_2("paymentProviderName") paymentProviderName: String,
    ): y_2<PaymentMethod>
}
