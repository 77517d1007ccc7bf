/*
 * Tests when ShouldShowBusinessPaymentSelectedPromptUseCase asks for its prompt, wiring it to an
 * in-memory booking repository, a stubbed fetch of payment methods and preferences over a map.
 * Each test builds a fresh use case through prompt() and reads the Result of load(). After
 * save(true), load() on the same preferences returns false.
 */
package app.payment.prompt

import app.booking.request.DomainBooking
import app.booking2.InMemoryBookingRepository
import app.preferences.KeyValuePreferencesStore
import app.result2.Result
import app.result2.Status
import app.util.parcel.DomainBusinessSolutionPayment
import app.util.parcel.DomainListWithSelection
import app.util.parcel.PaymentMethod2
import com.belronex.core.domain.model.payment.DomainCard
import kotlinx.coroutines.runBlocking
import ni.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Test
import paymentmethods.FetchPaymentMethodsUseCase

/**
 * The business-payment prompt's rule: shown once, to a user with both a card and a business
 * method whose current booking is paid by card.
 */
class ShouldShowBusinessPaymentSelectedPromptUseCaseTest {
    private val card = DomainCard("pm_card_visa")
    private val business = DomainBusinessSolutionPayment("ba_1", "Acme")

    /** The preferences over a key-value store kept in memory. */
    private val values = mutableMapOf<String, String>()
    /**
     * The map is a field of the test instance, and JUnit creates a new instance for each test
     * method, so a saved flag lasts only for one test.
     */
    private val preferences = KeyValuePreferencesStore(object : KeyValueStore {
        override fun put(key: String, value: String?, accountId: String?): Status {
            // A null value removes the key, so getString then answers with an ErrorResult, as it
            // does for a key that was never written.
            if (value == null) values.remove(key) else values[key] = value
            return Status.Loading
        }
        override fun putSet(key: String, value: Set<String>?, accountId: String?) = Status.Loading
        override fun getString(key: String, accountId: String?): Result<String> =
            values[key]?.let { Result.SuccessResult(it) } ?: Result.ErrorResult()
        // Set values are not kept: putSet stores nothing and get always fails.
        override fun get(key: String, accountId: String?): Result<Set<String>> = Result.ErrorResult()
    })

    private fun prompt(methods: List<PaymentMethod2>, bookingMethod: PaymentMethod2?): ShouldShowBusinessPaymentSelectedPromptUseCase {
        val bookings = InMemoryBookingRepository()
        // updateTrip is a suspend call, so it runs under runBlocking; the booking carries only the
        // payment method under test.
        runBlocking { bookings.updateTrip(DomainBooking(paymentMethod = bookingMethod)) }
        return ShouldShowBusinessPaymentSelectedPromptUseCase(bookings, object : FetchPaymentMethodsUseCase {
            // The stub always succeeds with exactly the given list.
            override suspend fun fetchPaymentMethods() = Result.SuccessResult(DomainListWithSelection(null, methods))
        }, preferences)
    }

    @Test
    fun aCardBookingOfAUserWithABusinessMethodShowsThePromptOnce() = runBlocking {
        val useCase = prompt(listOf(card, business), card)
        assertEquals(Result.SuccessResult(true), useCase.load())
        useCase.save(true)
        assertEquals(Result.SuccessResult(false), useCase.load())
    }

    @Test
    fun aBusinessBookingDoesNotShowIt() = runBlocking {
        assertEquals(Result.SuccessResult(false), prompt(listOf(card, business), business).load())
    }

    @Test
    fun withoutBothACardAndABusinessMethodThePromptIsNotNeeded() = runBlocking {
        // With only one kind of method, load() gives an ErrorResult rather than
        // SuccessResult(false).
        assertEquals(true, prompt(listOf(card), card).load() is Result.ErrorResult)
        assertEquals(true, prompt(listOf(business), business).load() is Result.ErrorResult)
    }
}
