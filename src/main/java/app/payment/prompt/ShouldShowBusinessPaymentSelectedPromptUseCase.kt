/*
 * Decides whether to show the business payment prompt and records that it has been seen, using one
 * preference key for both. load fetches payment methods first, reads the trip history only when a
 * card and a business method both exist, and only then reads the seen flag.
 */
package app.payment.prompt

import app.booking.current.TripRepository
import app.error.AppError
import app.preferences.PreferencesStore
import app.result2.Result
import app.util.isBusinessMethod
import app.util.isCardMethod
import payment.store.FlagStore
import paymentmethods.FetchPaymentMethodsUseCase

/**
 * Looks at the following criteria:
 *  - The user must have at least one business payment method
 *  - The user must have at least one credit/debit card
 *  - The user's current booking must use a credit/debit card payment method
 *  - The user must not have seen the prompt before
 */
class ShouldShowBusinessPaymentSelectedPromptUseCase(
    private val currentBookingRepository: TripRepository,
    private val paymentMethodsSource: FetchPaymentMethodsUseCase,
    private val preferences: PreferencesStore
) : FlagStore<Boolean> {

    /**
     * Writes the same key that load reads, so saving true makes later loads return false.
     */
    override suspend fun save(value: Boolean) {
        preferences.putBoolean(
            "HAS_SEEN_BUSINESS_PAYMENT_SELECTED_PROMPT",
            value,
            null
        )
    }

    override suspend fun load(): Result<Boolean> {
        // Any failure to fetch payment methods becomes a generic error result.
        val result = when (val paymentMethodsResult = paymentMethodsSource.fetchPaymentMethods()) {
            is Result.SuccessResult -> {
                val paymentMethods = paymentMethodsResult.data.items
                val hasCardPaymentMethod = paymentMethods.any { it.isCardMethod() }
                val hasBusinessPaymentMethod = paymentMethods.any { it.isBusinessMethod() }
                // If either method type is missing, the result is an error rather than false, so
                // an error here means the prompt is not needed.
                if (hasCardPaymentMethod && hasBusinessPaymentMethod) {
                    when (val result = currentBookingRepository.getTripHistory()) {
                        is Result.SuccessResult -> {
                            // A failed preference read counts as not seen.
                            val hasSeenPrompt = (preferences.getBoolean(
                                "HAS_SEEN_BUSINESS_PAYMENT_SELECTED_PROMPT"
                            ) as? Result.SuccessResult)?.data ?: false
                            val currentPaymentMethod = result.data.paymentMethod
                            // True only for an unseen prompt with a non-null card payment method
                            // on the returned trip.
                            Result.SuccessResult(
                                !hasSeenPrompt
                                        && currentPaymentMethod != null
                                        && currentPaymentMethod.isCardMethod()
                            )
                        }

                        else -> Result.ErrorResult(AppError("Error fetching current booking"))
                    }
                } else {
                    Result.ErrorResult(AppError("Prompt not needed"))
                }
            }

            else -> Result.ErrorResult(AppError("Error - Could not fetch payment methods"))
        }
        return result
    }
}
