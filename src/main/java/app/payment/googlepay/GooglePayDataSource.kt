/*
 * Builds Google Pay API JSON requests and runs them through a Wallet PaymentsClient bound to the
 * current activity. isReadyToPay sends a card-only readiness query and suspends until the task
 * completes, giving false on any failure; getPaymentMethod turns that answer into a Result.
 * createPaymentDataRequest assembles the full payment request with transaction info, billing and
 * email requirements and the caller's tokenization spec, then hands the load task to
 * AutoResolveHelper, so the outcome reaches the activity rather than the caller. Each call builds
 * a fresh client, and every path ends early or with false when no activity or client is available.
 */
package app.payment.googlepay

import android.app.Activity
import app.error.AppError
import app.result2.Result
import app.logging.logTag
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.belronex.core.data.model.booking.network.BookingPaymentType
import com.belronex.core.data.model.payment.PaymentMethod
import com.vip.taxi.R
import app.activity.ActivityProvider
import app.logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.ConcurrentModificationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * No client is kept between calls; productionEnvironment selects the Wallet environment each time
 * a client is built.
 */
class GooglePayDataSource(
    private val activityProvider: ActivityProvider,
    private val productionEnvironment: Boolean
) {

    /**
     * Returns Unit and gives no payment data back; the sheet's outcome goes to the activity under
     * request code 555. Without an activity or a client it returns silently.
     */
    suspend fun createPaymentDataRequest(paymentGatewayTokenizationSpecification:JSONObject, totalAmount: Double?) {
        val activity: Activity = activityProvider.getActivity() ?: return
        // Runs on Dispatchers.Main because resolveTask launches the payment sheet from the
        // activity.
        withContext(Dispatchers.Main) {
            val paymentsClient = createPaymentsClient() ?: return@withContext
            val currencyCode = activity.getString(R.string.currency_iso_code)
            val countryCode = activity.getString(R.string.payment_country_code)

            // Null or non-positive amounts fall back to "1.00": 12.5 gives "12.5" through
            // Double.toString, while 0.0, -3.0 or null give "1.00". The price is sent as
            // ESTIMATED.
            val totalPrice = totalAmount?.run {
                if (totalAmount > 0.0) totalAmount.toString() else "1.00"} ?: "1.00"

            val transactionInfo =
                JSONObject().apply {
                    put("totalPrice", totalPrice)
                    put("totalPriceStatus", "ESTIMATED")
                    put("currencyCode", currencyCode)
                    put("countryCode", countryCode)
                }
            // Always non-null, so the check below always adds billingAddressRequired as true.
            val billingAddressRequired:Boolean? = true
            val billingAddressParameters = JSONObject()
            billingAddressParameters.put("format", "FULL")
            billingAddressParameters.put("phoneNumberRequired", true)

            // Google Pay API version 2.0 request; emailRequired asks the sheet to return the
            // payer's email along with the card.
            val paymentDataRequestJson = JSONObject()
            paymentDataRequestJson.put("apiVersion", 2)
            paymentDataRequestJson.put("apiVersionMinor", 0)
            paymentDataRequestJson.put("transactionInfo", transactionInfo)
            paymentDataRequestJson.put("emailRequired", true)

            val cardParameters = JSONObject()
            cardParameters.put("allowedAuthMethods", GooglePayConstants.AUTH_METHODS)
            cardParameters.put("allowedCardNetworks", GooglePayConstants.CARD_NETWORKS)
            if(billingAddressRequired != null){
                cardParameters.put("billingAddressRequired", true)
            }
            cardParameters.put("billingAddressParameters", billingAddressParameters)

            val allowedPaymentMethods = JSONArray()
            val cardPaymentMethod = JSONObject()
            cardPaymentMethod.put("type", "CARD")
            cardPaymentMethod.put("parameters", cardParameters)
            // The caller's tokenization spec decides which gateway receives the card token.
            cardPaymentMethod.put("tokenizationSpecification", paymentGatewayTokenizationSpecification)
            allowedPaymentMethods.put(cardPaymentMethod)
            paymentDataRequestJson.put("allowedPaymentMethods", allowedPaymentMethods)

            AppLogger.debug(
                this@GooglePayDataSource.logTag(),
                "Google Pay Payment Data Request: $paymentDataRequestJson")

            val paymentDataRequest = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())

            // resolveTask shows the sheet when the task needs user action and reports the outcome
            // to the activity's result callback with this request code, so the handler there must
            // check the same code.
            AutoResolveHelper.resolveTask(
                paymentsClient.loadPaymentData(paymentDataRequest),
                activity,
                555,
            )
        }
    }

    /**
     * Queries readiness again on every call; success carries a googlePay-typed PaymentMethod,
     * otherwise an AppError.
     */
    suspend fun getPaymentMethod(): Result<PaymentMethod> {
        return if (isReadyToPay())
            Result.SuccessResult(
                PaymentMethod(paymentType = BookingPaymentType.googlePay)
            )
        else Result.ErrorResult(
            AppError("Google pay not enabled")
        )
    }

    /**
     * Builds a new client on each call and returns null when there is no activity or when Wallet
     * throws IllegalArgumentException or ConcurrentModificationException.
     */
    fun createPaymentsClient(): PaymentsClient? {
        val walletOptions = Wallet.WalletOptions.Builder().setEnvironment(
            if (productionEnvironment) {
                WalletConstants.ENVIRONMENT_PRODUCTION
            } else {
                WalletConstants.ENVIRONMENT_TEST
            }
        ).build()

        val paymentsClient = activityProvider.getActivity()?.let { activity ->
            try {
                Wallet.getPaymentsClient(
                    activity,
                    walletOptions
                )
            } catch (exception: IllegalArgumentException) {
                AppLogger.error(
                    logTag(),
                    "Error getting Payments Client",
                    exception)
                null
            } catch (exception: ConcurrentModificationException) {
                AppLogger.error(
                    logTag(),
                    "Error getting Payments Client",
                    exception)
                null
            }
        }

        // Logged for every null outcome, so a caught exception is logged twice: once with its
        // stack trace above and once here.
        if (paymentsClient == null) {
            AppLogger.error(logTag(),"Error getting Payments Client")
        }

        return paymentsClient
    }

    /**
     * Returns false at once without a client; otherwise asks Wallet whether a card from the listed
     * networks and auth methods can be used.
     */
    suspend fun isReadyToPay(): Boolean {

        val paymentsClient = createPaymentsClient() ?: return false


        val isReadyToPayJson = JSONObject()

        isReadyToPayJson.put("apiVersion", 2)
        isReadyToPayJson.put("apiVersionMinor", 0)

        val allowedCardAuthMethods = JSONObject().apply {
            put("allowedAuthMethods", GooglePayConstants.AUTH_METHODS)
            put("allowedCardNetworks", GooglePayConstants.CARD_NETWORKS)
        }

        // The readiness request carries only type and parameters, with no tokenization spec.
        val cardPaymentMethod = JSONObject().apply {
            put("type", "CARD")
            put("parameters", allowedCardAuthMethods)
        }

        val isReadyToPayRequest = JSONArray().apply {
            put(cardPaymentMethod)
        }

        isReadyToPayJson.put("allowedPaymentMethods", isReadyToPayRequest)
        // With false, readiness does not depend on the user already having a saved card.
        isReadyToPayJson.put("existingPaymentMethodRequired",false)

        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())
        // Bridges the Task callback to the coroutine; the listener resumes once when the task
        // completes, and the caller stays suspended until then.
        return suspendCoroutine { continuation ->
            paymentsClient.isReadyToPay(request).addOnCompleteListener(
                ReadyToPayCallback(continuation)
            )
        }
    }

    /**
     * Resumes with the task's Boolean on success and with false on failure or cancellation, so
     * errors never surface as exceptions.
     */
    class ReadyToPayCallback(private val continuation: Continuation<Boolean>) : OnCompleteListener<Boolean> {
        override fun onComplete(task: Task<Boolean>) {
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                continuation.resume(false)
            }
        }
    }
}
