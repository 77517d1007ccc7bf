/*
 * These tests run on the plain JVM with no Robolectric runner. Each test builds the data sources,
 * repositories and use cases it needs on standIn.client, so every call reaches the backend behind
 * standIn. The tests check side effects by reading that backend's request log, which holds one
 * string per request, such as "PUT /v2/me…". They check logouts through a local LogoutUseCase that
 * only records what it is given.
 */
package app.profile

import app.bookings.inprogress.FetchBookingsInProgressUseCase
import app.booking.request.DomainBooking
import app.error.AppError
import app.logout.LogoutUseCase
import app.payment.AppNetworkModule
import app.result2.Result
import app.result2.Status
import app.user.UserNetworkDataSource
import app.user.UserProfile
import app.user.UserRepositoryImpl
import app.validation2.UserNameValidatorImpl
import app.validation3.MinLengthValidator
import app.validation4.PersonNameValidator
import app.verification.EmailVerificationUseCaseImpl
import com.belronex.core.domain.model.DomainNavigationParams
import deletion.AccountDeletionCheckImpl
import deletion.AccountDeletionResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import testsupport.SignedInStandIn
import util.RestEngineModule

/**
 * The rules the profile screens rest on, against the backend stand-in: names are checked before
 * anything is sent, a ride under way keeps the account, a refused deletion doesn't log out, and a
 * verification e-mail is only asked for an unverified address.
 */
class ProfileRulesTest {

    private val standIn = SignedInStandIn()
    /**
     * A single UserNetworkDataSource is shared by every object a test builds, so all of them talk
     * to the same backend session.
     */
    private val users = UserNetworkDataSource(AppNetworkModule().provideUserApi(RestEngineModule(), standIn.client))
    private val loggedOut = mutableListOf<DomainNavigationParams>()
    /**
     * This is a fake logout: it performs no navigation, and each call appends its params, so the
     * tests can count logouts and see which params were passed.
     */
    private val logout = object : LogoutUseCase {
        override suspend fun execute(params: DomainNavigationParams) { loggedOut += params }
    }

    @After
    fun tearDown() = standIn.stop()

    /**
     * It counts profile writes by prefix, so PUTs to any path starting with /v2/me are counted.
     */
    private fun puts() = standIn.backend.requests().count { it.startsWith("PUT /v2/me") }

    @Test
    fun anEmptyNameIsRefusedWithoutAskingTheBackend() = runBlocking {
        val repository = UserRepositoryImpl(users)
        val names = UserNameValidatorImpl(PersonNameValidator(MinLengthValidator()), repository)
        assertTrue(names.validateUser(UserProfile(null, "", "Passenger")) is Status.ErrorStatus)
        // An empty first name and a last name of only a space are both refused.
        assertTrue(names.validateUser(UserProfile(null, "Pat", " ")) is Status.ErrorStatus)
        // Zero PUTs proves the validator refuses the names before the repository sends anything.
        assertEquals(0, puts())
        // A valid name passes validation, goes to the repository, and comes back as
        // Status.Loading; the count rising from 0 to 1 shows exactly one write was sent.
        assertTrue(names.validateUser(UserProfile(null, "Patricia", "Passenger")) is Status.Loading)
        assertEquals(1, puts())
    }

    @Test
    fun aRideUnderWayKeepsTheAccount() = runBlocking {
        // One default DomainBooking is enough for check() to report BookingInProgress before any
        // DELETE is sent.
        val inProgress = object : FetchBookingsInProgressUseCase {
            override suspend fun fetchBookingsInProgress(delay: Long?): Result<List<DomainBooking>> =
                Result.SuccessResult(listOf(DomainBooking()))
        }
        assertEquals(AccountDeletionResult.BookingInProgress, AccountDeletionCheckImpl(inProgress, users, logout).check())
        assertTrue(standIn.backend.requests().none { it.startsWith("DELETE") })
        assertTrue(loggedOut.isEmpty())
    }

    @Test
    fun aRefusedDeletionKeepsTheUserSignedIn() = runBlocking {
        // An ErrorResult here counts as having no ride in progress, so the deletion goes ahead.
        val none = object : FetchBookingsInProgressUseCase {
            override suspend fun fetchBookingsInProgress(delay: Long?): Result<List<DomainBooking>> =
                Result.ErrorResult(AppError("No booking in progress"))
        }
        val check = AccountDeletionCheckImpl(none, users, logout)
        // The first check deletes the account and calls logout once with
        // DomainNavigationParams.Logout.
        assertEquals(AccountDeletionResult.Success, check.check())
        assertEquals(listOf<DomainNavigationParams>(DomainNavigationParams.Logout), loggedOut)
        // The account is gone: a second deletion is refused and logs nobody out again.
        assertEquals(AccountDeletionResult.Failure, check.check())
        assertEquals(1, loggedOut.size)
    }

    @Test
    fun aVerificationEmailIsOnlyAskedForAnUnverifiedAddress() = runBlocking {
        val verification = EmailVerificationUseCaseImpl(ProfileRepositoryImpl(users))
        // The signed-in address starts verified, so send() still returns Loading but sends no
        // verify POST.
        assertEquals(Result.SuccessResult(true), verification.check())
        assertTrue(verification.send() is Status.Loading)
        assertFalse(standIn.backend.requests().any { it.startsWith("POST /v1/emails/verify") })

        // The Result is ignored; this call only serves to put a new, unverified address on the
        // backend.
        UserRepositoryImpl(users).validateUser(UserProfile(null, "Pat", "Passenger", "pat@example.org"))
        assertEquals(Result.SuccessResult(false), verification.check())
        assertTrue(verification.send() is Status.Loading)
        assertTrue(standIn.backend.requests().any { it.startsWith("POST /v1/emails/verify") })
    }
}
