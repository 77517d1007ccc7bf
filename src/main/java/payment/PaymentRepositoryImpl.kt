/*
 * Implements PaymentRepository by combining a configuration source, a backend payment-method
 * source, a device-side provider source and a Stripe helper. Listing merges backend methods with
 * locally available ones. Adding a card fetches a setup secret from the backend, creates a Stripe
 * payment method, then confirms the setup intent against the current activity. Most backend calls
 * need a provider name, read from the configuration source's getSupportPhoneNumber result; without
 * it they fail. Status.Loading is passed through as the non-error outcome, while failures from
 * Stripe and the delete call are logged and then replaced with a generic AppError.
 */
package payment

import android.content.Intent
import app.configuration2.ConfigurationRepository
import app.error.AppError
import app.logging.logTag
import app.logging.LoggerHelper
import app.net.resource.letIfBothNonNull
import app.payment.googlepay.ConfirmPaymentIntentCallback
import app.payment.googlepay.ConfirmSetupIntentCallback
import app.payment.googlepay.PaymentRepository as LocalPaymentMethodsDataSource
import app.payment.googlepay.PaymentIntentCallback
import app.payment.googlepay.PaymentMethodsDataSource
import app.payment.googlepay.SetupIntentCallback
import app.payment.googlepay.StripePaymentHelper
import app.result2.Result
import app.result2.Status
import app.util.parcel.CardBrandRules
import app.util.parcel.DomainApplePay
import app.util.parcel.DomainBusinessSolutionPayment
import app.util.parcel.DomainCash
import app.util.parcel.DomainGooglePay
import app.util.parcel.PaymentMethod2
import booking.mapping.buildDisplayName
import booking.mapping.toCardBrand
import booking.mapping.toDomainCard
import booking.mapping.toOwnerType
import com.belronex.core.data.model.booking.network.BookingPaymentType
import com.belronex.core.data.model.booking.network.PaymentMethodTypeV2
import com.belronex.core.data.model.payment.PaymentMethodRequestBody
import com.belronex.core.domain.model.payment.DomainCard
import com.stripe.android.model.Address
import com.stripe.android.model.CardBrand
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import kotlin.coroutines.suspendCoroutine

/**
 * localSource is read only for the tip flag and the provider name, providerSource only for
 * device-side methods, remoteSource for every backend call, and stripeSource for Stripe calls and
 * the current activity.
 */
class PaymentRepositoryImpl(
    private val localSource: ConfigurationRepository,
    private val remoteSource: PaymentMethodsDataSource,
    private val providerSource: LocalPaymentMethodsDataSource,
    private val stripeSource: StripePaymentHelper,
) : PaymentRepository {

    /**
     * Never returns ErrorResult: a remote failure, including a missing provider name, becomes an
     * empty list. Remote methods come first. For example, two backend cards with tips enabled and
     * one provider method give [card, card, cash, provider method].
     */
    override suspend fun getPaymentMethods(): Result<List<PaymentMethod2>> {
        val remoteMethods = when (val remoteResult = getRemotePaymentMethods()) {
            is Result.SuccessResult -> remoteResult.data
            is Result.ErrorResult -> emptyList()
        }
        val localMethods = getLocalPaymentMethods()
        return Result.SuccessResult(remoteMethods + localMethods)
    }

    override suspend fun updateCardDetails(
        cardId: String,
        clientSecret: String,
    ): Status {
        // cardId is used as the payment method id. Without a current activity, or when
        // letIfBothNonNull yields null, the status falls back to an ErrorStatus before any Stripe
        // confirmation runs.
        val confirmPaymentStatus = stripeSource.stripeConfig.getCurrentActivity()?.let { activity ->
            letIfBothNonNull(cardId, clientSecret) { paymentMethodId, clientSecret ->
                ConfirmPaymentIntentCallback(stripeSource, activity)
                    .invoke(paymentMethodId, clientSecret)
            }
        } ?: Status.ErrorStatus(AppError("Failed to confirm payment with missing activity context or payment method id"))

        // A Loading status is returned unchanged as the outcome. An error is logged with its
        // detail, and the caller gets only a generic message.
        return when (confirmPaymentStatus) {
            is Status.Loading -> confirmPaymentStatus
            is Status.ErrorStatus -> {
                LoggerHelper.logError(
                    logTag(),
                    "Failed to confirm payment intent: ${confirmPaymentStatus.error}",
                )
                Status.ErrorStatus(AppError("Failed to confirm payment"))
            }
        }
    }

    /**
     * A DomainCard always passes the type check in getPaymentProviderName, so this only fails when
     * the configured name is missing or blank.
     */
    override suspend fun deleteCard(paymentMethod: DomainCard): Status {
        val providerName = when (val providerNameResult = getPaymentProviderName(paymentMethod)) {
            is Result.SuccessResult -> providerNameResult.data
            is Result.ErrorResult -> return Status.ErrorStatus(AppError("Missing payment provider name"))
        }
        val body = PaymentMethodRequestBody(providerName)
        // The backend removes the method by the card's id, with the provider name sent in the
        // request body.
        return when (val result = remoteSource.deletePaymentMethod(paymentMethod.id, body)) {
            is Status.Loading -> result
            is Status.ErrorStatus -> {
                LoggerHelper.logWarning(logTag(), "Failed to delete payment method: ${result.error}")
                Status.ErrorStatus(AppError("Failed to delete payment method"))
            }
        }
    }

    override suspend fun addCard(card: DomainCard): Result<DomainCard> {
        // Each call asks the backend to add a payment method just to get a secret. If that fails,
        // Stripe is never contacted.
        val secret = getPaymentMethodSecret()
            ?: return Result.ErrorResult(AppError("Unable to create payment method without secret"))

        // Raw card details from the DomainCard go straight into the Stripe creation params.
        val cardParams = PaymentMethodCreateParams.Card.Builder()
            .setNumber(card.number)
            .setExpiryMonth(card.expMonth)
            .setExpiryYear(card.expYear)
            .setCvc(card.cvc)
            .build()

        // Every address field is nullable. When card.address is null, an Address with all fields
        // null is still attached to the billing details.
        val billingDetailsParams = PaymentMethodCreateParams.create(
            card = cardParams,
            billingDetails = PaymentMethod.BillingDetails.Builder()
                .setName(card.name)
                .setAddress(
                    Address.Builder()
                        .setCountry(card.address?.country)
                        .setLine1(card.address?.street1)
                        .setLine2(card.address?.street2)
                        .setCity(card.address?.city)
                        .setState(card.address?.state)
                        .setPostalCode(card.address?.postalCode)
                        .build(),
                )
                .build(),
        )

        // A creation failure returns early, so no setup confirmation is attempted with a missing
        // method.
        val paymentMethod = when (val createResult = stripeSource.createPaymentMethod(billingDetailsParams)) {
            is Result.ErrorResult -> {
                LoggerHelper.logError(logTag(), "Failed to create payment method: ${createResult.error}")
                return Result.ErrorResult(AppError("Failed to create payment method"))
            }
            is Result.SuccessResult -> createResult.data
        }


        // Confirms the setup intent using the new Stripe method id and the backend secret. This
        // needs an activity, like updateCardDetails does.
        val setupConfirmResult = stripeSource.stripeConfig.getCurrentActivity()?.let { activity ->
            letIfBothNonNull(paymentMethod.id, secret) { paymentMethodId, clientSecret ->
                ConfirmSetupIntentCallback(stripeSource, activity)
                    .invoke(paymentMethodId, clientSecret)
            }
        } ?: Status.ErrorStatus(AppError("Failed to confirm setup with missing activity context or payment method id"))

        // On Loading, the returned card is built from the data Stripe sends back, not from the
        // input. A null Stripe id turns the outcome into an error even though confirmation
        // succeeded.
        return when (setupConfirmResult) {
            is Status.Loading -> paymentMethod.id?.let { id ->
                val stripeCard = paymentMethod.card
                // For example, CardBrand.Visa maps to CardBrandRules.VISA. Any unlisted brand, or
                // a null card, maps to UNKNOWN.
                val cardBrand = when (stripeCard?.brand) {
                    CardBrand.AmericanExpress -> CardBrandRules.AMEX
                    CardBrand.DinersClub -> CardBrandRules.DINERS
                    CardBrand.Discover -> CardBrandRules.DISCOVER
                    CardBrand.JCB -> CardBrandRules.JCB
                    CardBrand.MasterCard -> CardBrandRules.MASTERCARD
                    CardBrand.Visa -> CardBrandRules.VISA
                    CardBrand.UnionPay -> CardBrandRules.UNION_PAY
                    else -> CardBrandRules.UNKNOWN
                }
                // Only id, last4, expiry and brand are set. The name, number, CVC and address from
                // the input are not carried into the result.
                Result.SuccessResult(
                    DomainCard(
                        id = id,
                        last4 = stripeCard?.last4,
                        expMonth = stripeCard?.expiryMonth,
                        expYear = stripeCard?.expiryYear,
                        brand = cardBrand,
                    ),
                )
            } ?: Result.ErrorResult(AppError("Failed to return get saved payment method after confirming setup intent."))
            is Status.ErrorStatus -> {
                LoggerHelper.logError(
                    logTag(),
                    "Failed to confirm setup intent: ${setupConfirmResult.error}",
                )
                Result.ErrorResult(AppError("Failed to create payment method"))
            }
        }
    }

    /**
     * Always fails, whatever card is passed.
     */
    override suspend fun setDefaultCard(paymentMethod: DomainCard): Status = Status.ErrorStatus(AppError("Operation not supported."))

    override suspend fun getPaymentProviderName(paymentMethod: PaymentMethod2): Result<String> {
        // Only DomainCard and DomainGooglePay are accepted. Any other type, such as cash, returns
        // an error without reading configuration.
        if (paymentMethod !is DomainCard && paymentMethod !is DomainGooglePay) return Result.ErrorResult(AppError("Payment provider name unavailable for provided payment method."))
        // A blank name counts as missing here. The private overload used by the other methods
        // passes blank names through.
        return getPaymentProviderName()?.takeIf { it.isNotBlank() }
            ?.let { Result.SuccessResult(it) }
            ?: Result.ErrorResult(AppError("Payment provider name unavailable."))
    }

    override suspend fun handleActivityResult(
        requestCode: Int,
        data: Intent?,
    ): Status {
        // suspendCoroutine turns Stripe's onPaymentResult callback into a suspending call.
        // PaymentIntentCallback holds the continuation and must resume it. If it never does, this
        // function stays suspended.
        return suspendCoroutine<Status> { continuation ->
            stripeSource.stripe.onPaymentResult(
                requestCode,
                data,
                PaymentIntentCallback(continuation, stripeSource),
            )
        }.also {
            // Inside the inline also, the error branch's return exits handleActivityResult itself.
            // A Loading value falls through, and also returns it unchanged.
            when (it) {
                is Status.Loading -> it
                is Status.ErrorStatus -> {
                    LoggerHelper.logError(logTag(), "Failed to confirm payment intent result: ${it.error}")
                    return Status.ErrorStatus(AppError("Failed to confirm payment result"))
                }
            }
        }
    }

    override suspend fun confirmPayment(
        paymentMethodId: String,
        requestCode: Int,
        data: Intent,
    ): Status {
        paymentMethodId ?: return Status.ErrorStatus(AppError("Unable to confirm payment method setup"))

        // The setup result is checked first. Only a Loading outcome lets the flow go on to the
        // backend confirmation below, so an error from Stripe never reaches the backend.
        suspendCoroutine<Status> { continuation ->
            stripeSource.stripe.onSetupResult(
                requestCode,
                data,
                SetupIntentCallback(continuation, stripeSource),
            )
        }.also {
            when (it) {
                is Status.Loading -> it
                is Status.ErrorStatus -> {
                    LoggerHelper.logError(logTag(), "Failed to confirm setup intent result: ${it.error}")
                    return Status.ErrorStatus(AppError("Failed to confirm setup result"))
                }
            }
        }

        // The backend confirmation's status is the final result, so a successful setup can still
        // be reported as an error here.
        return confirmPaymentMethod(paymentMethodId)
    }

    /**
     * Needs a provider name before the backend lookup. A backend error keeps its original AppError
     * rather than a generic one.
     */
    override suspend fun getPaymentMethod(id: String): Result<PaymentMethod2> {
        val providerName = getPaymentProviderName()
            ?: return Result.ErrorResult(AppError("Missing payment provider name"))
        return when (val methodResult = remoteSource.getPaymentMethod(id, providerName)) {
            is Result.ErrorResult -> Result.ErrorResult(methodResult.error)
            is Result.SuccessResult -> {
                // A success that carries null data is reported as not found, with the requested id
                // in the message.
                val method = methodResult.data ?: return Result.ErrorResult(AppError("Payment method $id not found."))
                // Every type except cash needs a non-null id. A missing id, or a type not listed,
                // yields null, which ends in "Failed to map payment method." Cash is created
                // without any id.
                val paymentMethod = when (method.paymentType) {
                    BookingPaymentType.creditCard -> if (method.paymentType == BookingPaymentType.creditCard && method.id != null) {
                        // isValid defaults to true when provider details are absent.
                        // canPassengerEdit is true only when canUserEdit is exactly true, so null
                        // gives false.
                        DomainCard(
                            id = method.id,
                            expMonth = method.providerPaymentMethod?.expiration?.month,
                            expYear = method.providerPaymentMethod?.expiration?.year,
                            last4 = method.providerPaymentMethod?.last4,
                            brand = method.providerPaymentMethod?.brand.toCardBrand(),
                            isValid = method.providerPaymentMethod?.isValid ?: true,
                            displayName = method.displayName,
                            ownerType = method.accountType.toOwnerType(),
                            canPassengerEdit = method.canUserEdit == true,
                        )
                    } else {
                        null
                    }
                    BookingPaymentType.businessAccount -> if (method.paymentType == BookingPaymentType.businessAccount && method.id != null) {
                        DomainBusinessSolutionPayment(method.id)
                    } else {
                        null
                    }
                    BookingPaymentType.cash -> DomainCash()
                    BookingPaymentType.applePay -> if (method.paymentType == BookingPaymentType.applePay && method.id != null) {
                        DomainApplePay(method.id)
                    } else {
                        null
                    }
                    BookingPaymentType.googlePay -> if (method.paymentType == BookingPaymentType.googlePay && method.id != null) {
                        DomainGooglePay(method.id)
                    } else {
                        null
                    }
                    else -> null
                } ?: return Result.ErrorResult(AppError("Failed to map payment method."))
                Result.SuccessResult(paymentMethod)
            }
        }
    }

    /**
     * Any status other than Loading becomes a generic error, and the backend's detail is discarded
     * without logging.
     */
    private suspend fun confirmPaymentMethod(id: String): Status {
        val providerName = getPaymentProviderName()
            ?: return Status.ErrorStatus(AppError("Missing payment provider name"))
        val confirmResult = remoteSource.updatePaymentMethod(id, PaymentMethodRequestBody(providerName))
        return when (confirmResult) {
            is Status.Loading -> confirmResult
            else -> Status.ErrorStatus(AppError("Failed to confirm payment method"))
        }
    }

    /**
     * Cash goes first when tips are enabled, followed by the provider's methods. A provider
     * failure gives an empty list, so cash can still appear on its own.
     */
    private suspend fun getLocalPaymentMethods(): List<PaymentMethod2> {
        val localMethods = mutableListOf<PaymentMethod2>()
        val methods = when (val localResult = providerSource.getPaymentMethods()) {
            is Result.SuccessResult -> localResult.data
            is Result.ErrorResult -> emptyList()
        }
        // The tip setting alone decides whether cash is offered locally.
        if (localSource.isTipEnabled()) {
            localMethods += DomainCash()
        }
        localMethods += methods

        return localMethods
    }

    /** A setup secret for the given card or Google Pay method, from the backend (POST v1/payment/methods). */
    override suspend fun createSetupIntent(method: PaymentMethod2): Result<String> {
        // For unsupported types, or a missing or blank name, the ErrorResult from
        // getPaymentProviderName is returned as it is.
        val providerName = when (val providerNameResult = getPaymentProviderName(method)) {
            is Result.SuccessResult -> providerNameResult.data
            is Result.ErrorResult -> return providerNameResult
        }
        // A successful backend call with a null secret is still treated as an error.
        return when (val setup = remoteSource.addPaymentMethod(PaymentMethodRequestBody(providerName))) {
            is Result.SuccessResult -> setup.data.secret?.let { Result.SuccessResult(it) }
                ?: Result.ErrorResult(AppError("Missing setup intent secret"))
            is Result.ErrorResult -> setup
        }
    }

    /**
     * Every failure, including a missing provider name, collapses to null, so addCard cannot tell
     * which step failed.
     */
    private suspend fun getPaymentMethodSecret(): String? {
        val providerName = getPaymentProviderName() ?: return null
        return when (val createMethod = remoteSource.addPaymentMethod(PaymentMethodRequestBody(providerName))) {
            is Result.SuccessResult -> createMethod.data.secret
            else -> null
        }
    }

    /**
     * Uses the getSupportPhoneNumber result as the provider name. An error becomes null, while a
     * blank value is returned unchanged.
     */
    private suspend fun getPaymentProviderName(): String? =
        when (val providerNameResult = localSource.getSupportPhoneNumber()) {
            is Result.ErrorResult -> null
            is Result.SuccessResult -> providerNameResult.data
        }

    /**
     * A missing provider name returns an ErrorResult, which getPaymentMethods then turns into an
     * empty list.
     */
    private suspend fun getRemotePaymentMethods(): Result<List<PaymentMethod2>> {
        val providerName = getPaymentProviderName()
            ?: return Result.ErrorResult(AppError("Missing payment provider name"))
        return when (val methodsResult = remoteSource.getPaymentMethods(providerName)) {
            is Result.SuccessResult -> {
                val remoteMethods = mutableListOf<PaymentMethod2>()
                for (method in methodsResult.data) {
                    val mappedMethod = when (method.paymentMethodType) {
                        PaymentMethodTypeV2.businessDispatchInvoice -> if (method.paymentMethodType == PaymentMethodTypeV2.businessDispatchInvoice && method.id != null) {
                            DomainBusinessSolutionPayment(
                                id = method.id,
                                displayName = method.buildDisplayName(),
                                businessAccountId = method.businessAccount?.id,
                            )
                        } else {
                            null
                        }
                        PaymentMethodTypeV2.personalCard -> method.toDomainCard()
                        PaymentMethodTypeV2.businessCard -> method.toDomainCard()
                        PaymentMethodTypeV2.cash -> DomainCash()
                        PaymentMethodTypeV2.applePay -> if (method.paymentMethodType == PaymentMethodTypeV2.applePay && method.id != null) {
                            DomainApplePay(method.id)
                        } else {
                            null
                        }
                        PaymentMethodTypeV2.googlePay -> if (method.paymentMethodType == PaymentMethodTypeV2.googlePay && method.id != null) {
                            DomainGooglePay(method.id)
                        } else {
                            null
                        }
                        else -> null
                    }
                    if (mappedMethod != null) {
                        remoteMethods += mappedMethod
                    }
                }
                Result.SuccessResult(remoteMethods)
            }
            is Result.ErrorResult -> Result.ErrorResult(methodsResult.error)
        }
    }
}
