/*
 * Converts Google Pay JSON into a Stripe payment method id. The JSON passes through PaymentData
 * and back to JSON, becomes Stripe create params, and is sent to the gateway. The created method's
 * id is wrapped in DomainGooglePay. A failure at the params, gateway or id step returns an
 * ErrorResult.
 */
package app.payment.stripe

import app.error.AppError
import app.payment.googlepay.StripePaymentHelper
import app.result2.Result
import app.util.parcel.DomainGooglePay
import com.google.android.gms.wallet.PaymentData
import com.stripe.android.model.PaymentMethodCreateParams
import org.json.JSONException
import org.json.JSONObject

/**
 * Maps a google pay json string to a native PaymentData then resolves
 * the payment method via Stripe.
 */
class StripeNativePaymentMethodUseCase(
    private val gateway: StripePaymentHelper,
) : NativePaymentMethodCreator {

    override suspend fun createPaymentMethod(jsonData: String): Result<DomainGooglePay> {
        val paymentData = PaymentData.fromJson(jsonData)
        val paymentMethodJson = paymentData.toJson()
        // Unparseable payment data yields no params instead of an exception.
        val paymentMethodCreateParams = try {
            // Only JSONException is caught, so any other exception from createFromGooglePay
            // propagates to the caller.
            PaymentMethodCreateParams.createFromGooglePay(JSONObject(paymentMethodJson))
        } catch (e: JSONException) {
            null
        }

        if (paymentMethodCreateParams == null) {
            return Result.ErrorResult(AppError(message = "Could not get JSONObject from payment data"))
        }

        // A gateway ErrorResult is returned unchanged, as the same object.
        return when (val paymentMethod = gateway.createPaymentMethod(paymentMethodCreateParams)) {
            is Result.SuccessResult -> {
                val id = paymentMethod.data.id
                // A created method without an id is treated as a failure, so DomainGooglePay is
                // only built with a non-null id.
                if (id == null) {
                    return Result.ErrorResult(AppError(message = "Missing id on created payment method"))
                }
                Result.SuccessResult(DomainGooglePay(id))
            }

            is Result.ErrorResult -> paymentMethod
        }
    }
}
