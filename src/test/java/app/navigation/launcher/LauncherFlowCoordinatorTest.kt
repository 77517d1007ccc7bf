/*
 * Builds a real LauncherFlowCoordinatorImpl for each start and checks which flow it hands to the
 * navigator. Mutable fields (tokens, onboardingDone, inProgress, supportCheck, playStore) are set
 * before start and read by the anonymous collaborators when the coordinator calls them. started
 * and pendingTrips collect what the coordinator produced. The support check goes through an OkHttp
 * client whose interceptor answers every request itself, with supportCheck's JSON or an
 * IOException when it is null. start runs the suspend start off the main thread while pumping the
 * main looper.
 */
package app.navigation.launcher

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.activity.ActivityProvider
import app.analytics.AnalyticsEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.appupdate.AppUpdateCheckerImpl
import app.auth2.AccessTokenProviderImpl
import app.auth3.TokenStore
import app.booking.current.TripRepository
import app.booking.request.DomainBooking
import app.bookings.inprogress.FetchBookingsInProgressUseCase
import app.config.ApiClientHolder
import app.error.AppError
import app.flow.LoginFlowLauncher
import app.flow2.NavigationLauncher
import app.navigation3.Flow
import app.navigation3.FlowNavigator
import app.navigation3.ToastPresenterImpl
import app.navigation4.FlowLauncher
import app.net.resource.BookingFlow
import app.net.resource.NavigationFlows
import app.net.resource.Resource
import app.net.resource.ResourceFlows
import app.network.NetworkMonitorImpl
import app.onboarding.OnboardingCompleteUseCase
import app.result2.Result
import app.result2.Status
import app.splash.SplashViewModel
import app.session.DelegatingSessionProvider
import app.update.AndroidApplicationUpdateDataSource
import app.update.AppUpdateNetworkDataSource
import app.update.AppVersionApi
import app.updatedevice.UpdateDeviceUseCaseImpl
import app.user.InMemoryUserDataSource
import application.update.ApplicationUpdateRepositoryImpl
import application.update.PackageRideInfoSource
import com.belronex.core.data.model.auth.Tokens
import com.belronex.core.domain.model.DomainNavigationParams
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The launcher's routing through LauncherFlowCoordinatorImpl: the update gate (server support check
 * over Retrofit, Play's update manager), then sign-in, onboarding and rides in progress.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LauncherFlowCoordinatorTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val activityProvider = ActivityProvider(app)
    /**
     * Records each navigation in call order. startedClass and most assertions expect exactly one
     * entry, so tests clear it between starts.
     */
    private val started = mutableListOf<Pair<Flow, Bundle?>>()
    private val navigator = object : FlowNavigator {
        override fun navigate(flow: Flow, bundle: Bundle?) {
            started += flow to bundle
        }
    }

    /**
     * A null value means signed out: loadTokens then returns an ErrorResult.
     */
    private var tokens: Tokens? = null
    private val tokenStore = object : TokenStore {
        override fun loadTokens(accountId: String?): Result<Tokens> =
            tokens?.let { Result.SuccessResult(it) } ?: Result.ErrorResult(AppError("none"))

        // Stores the tokens on the test and returns Status.Loading, the status these collaborators
        // use for success.
        override fun saveTokens(tokens: Tokens): Status = Status.Loading.also { this@LauncherFlowCoordinatorTest.tokens = tokens }
    }

    /**
     * Starts as true, so only a test that clears it sees the onboarding route.
     */
    private var onboardingDone = true
    /**
     * Starts as the "No booking in progress" error, which the tests expect to route to book now.
     */
    private var inProgress: Result<List<DomainBooking>> = Result.ErrorResult(AppError("No booking in progress"))
    /**
     * Holds every booking the coordinator passes to updateTrip.
     */
    private val pendingTrips = mutableListOf<DomainBooking>()

    /** What the support-check endpoint answers; null means the server can't be reached. */
    private var supportCheck: String? = """{"isUpdateRequired":false,"isDeprecated":false}"""
    /**
     * Shared by every coordinator in a test. setUpdateAvailable or setUpdateNotAvailable decide
     * what it reports.
     */
    private val playStore = FakeAppUpdateManager(app)

    /**
     * A new coordinator is built on each call, but the fields it reads are the test's own, so
     * changes between starts take effect.
     */
    private fun coordinator(): LauncherFlowCoordinatorImpl {
        val networkMonitor = NetworkMonitorImpl(AccessTokenProviderImpl(tokenStore))
        // The interceptor never calls chain.proceed, so every URL gets a 200 response with the
        // current supportCheck body.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val body = supportCheck ?: throw java.io.IOException("unreachable")
            okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }
        // One repository feeds both appUpdateChecker and sessionProvider, so both see the same
        // server and Play answers.
        val updates = ApplicationUpdateRepositoryImpl(
            remoteSource = AndroidApplicationUpdateDataSource(activityProvider, playStore),
            localSource = AppUpdateNetworkDataSource(
                Resource(AppVersionApi::class.java, client, "http://127.0.0.1/"),
                PackageRideInfoSource(app, "passenger-app"),
            ),
        )
        return LauncherFlowCoordinatorImpl(
            activityProvider = activityProvider,
            networkMonitor = networkMonitor,
            onboardingCompleteUseCase = object : OnboardingCompleteUseCase {
                override suspend fun checkOnboardingComplete(): Status =
                    if (onboardingDone) Status.Loading else Status.ErrorStatus(AppError("Missing required onboarding step."))
            },
            flowNavigator = LoginFlowLauncher(navigator),
            flowLauncher = FlowLauncher(navigator),
            apiClientHolder = ApiClientHolder(navigator),
            navigationLauncher = NavigationLauncher(navigator),
            toastPresenter = ToastPresenterImpl(activityProvider),
            updateDeviceIfNeededUseCase = UpdateDeviceUseCaseImpl(InMemoryUserDataSource(), networkMonitor),
            pendingTripRepository = object : TripRepository {
                override suspend fun getActiveTrip(): Status = Status.Loading
                override suspend fun getPendingTrip(): Status = Status.Loading
                // Only updateTrip records anything. The other trip calls report success or an
                // error without touching state.
                override suspend fun updateTrip(domainBooking: DomainBooking): Status = Status.Loading.also { pendingTrips += domainBooking }
                override suspend fun getTripHistory(): Result<DomainBooking> = Result.ErrorResult(AppError("none"))
            },
            appUpdateChecker = AppUpdateCheckerImpl(updates),
            sessionProvider = DelegatingSessionProvider(updates),
            fetchBookingsInProgressUseCase = object : FetchBookingsInProgressUseCase {
                // The delay argument is ignored, and the current inProgress value is returned as
                // is.
                override suspend fun fetchBookingsInProgress(delay: Long?) = inProgress
            },
            trackAnalyticsEventUseCase = object : TrackAnalyticsEventUseCase {
                override suspend fun track(event: AnalyticsEvent) = Unit
            },
        )
    }

    /** Runs start off the main thread while the main looper serves Play's update-info callbacks. */
    private fun start(params: DomainNavigationParams? = null) {
        val coordinator = coordinator()
        @Suppress("OPT_IN_USAGE")
        val job = GlobalScope.async(Dispatchers.IO) { coordinator.start(params) }
        // There is no deadline here: the loop spins until start finishes, idling the main looper
        // every 5 ms.
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // await rethrows any exception thrown inside start, so a crash in the coordinator fails
        // the test.
        runBlocking { job.await() }
    }

    private fun signIn() {
        tokenStore.saveTokens(Tokens("access", "refresh", null))
    }

    /**
     * single() throws when no flow or several flows were started.
     */
    private fun startedClass(): String = started.single().first.className

    /**
     * Returns null when the bundle is null or does not hold the navigation params.
     */
    private fun params(bundle: Bundle?): DomainNavigationParams? =
        bundle?.getParcelable(DomainNavigationParams.EXTRA_NAVIGATION_PARAMS)

    @Test
    fun signedOutUsersGoToLoginWhateverTheLink() {
        start()
        assertEquals(ResourceFlows.LOGIN_FLOW.className, startedClass())
        // Login clears the back stack.
        assertTrue(started.single().first.clearTop)

        started.clear()
        start(DomainNavigationParams.ElnoVia("b1"))
        assertEquals(ResourceFlows.LOGIN_FLOW.className, startedClass())
        // Even with a ride link, a signed-out user reaches login, and the link's booking is not
        // stored as a trip.
        assertTrue(pendingTrips.isEmpty())
    }

    @Test
    fun signedInUsersGoToOnboardingThenRideTrackingOrBooking() {
        signIn()
        onboardingDone = false
        start()
        assertEquals("com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity", startedClass())

        // A ride in progress (scheduleType 1) opens ride tracking, a prebooking does not.
        onboardingDone = true
        started.clear()
        // The prebooking comes first in the list, so the coordinator must pick by scheduleType,
        // not by position.
        inProgress = Result.SuccessResult(listOf(DomainBooking(bookingId = "pre", scheduleType = 2), DomainBooking(bookingId = "now", scheduleType = 1)))
        start()
        assertEquals(NavigationFlows.launchFlow, started.single().first)
        assertEquals("now", (params(started.single().second) as DomainNavigationParams.ElnoVia).bookingId)
        // The chosen ride is also stored through updateTrip.
        assertEquals("now", pendingTrips.single().bookingId)

        started.clear()
        inProgress = Result.ErrorResult(AppError("No booking in progress"))
        start()
        assertEquals(BookingFlow.BOOK_NOW, started.single().first)
        assertEquals("com.belronex.booking.presentation.BookingActivity", startedClass())
    }

    @Test
    fun aBookingLinkOfASignedInUserOpensThatBooking() {
        signIn()
        start(DomainNavigationParams.Booking("b7"))
        // A booking link opens book later, carrying the same params.
        assertEquals(BookingFlow.BOOK_LATER, started.single().first)
        assertEquals("b7", (params(started.single().second) as DomainNavigationParams.Booking).bookingId)
        assertEquals("b7", pendingTrips.single().bookingId)
    }

    @Test
    fun aRequiredUpdateStartsTheImmediateUpdateInsteadOfRouting() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        // Registers an activity so the Play update flow has one to start from.
        activityProvider.onActivityCreated(activity, null)
        signIn()
        supportCheck = """{"isUpdateRequired":true,"isDeprecated":false}"""
        // The server requires an update and Play reports one, so the immediate flow is shown and
        // nothing is routed.
        playStore.setUpdateAvailable(2)
        start()
        assertTrue(playStore.isImmediateFlowVisible)
        assertTrue(started.isEmpty())
    }

    @Test
    fun noUpdateOrAnUnreachableServerRoutesAsUsual() {
        signIn()
        // isDeprecated is absent here, and Play reports no update, so routing goes on to book now
        // despite isUpdateRequired.
        supportCheck = """{"isUpdateRequired":true}"""
        playStore.setUpdateNotAvailable()
        start()
        assertEquals(BookingFlow.BOOK_NOW, started.single().first)

        started.clear()
        // With a null body, the interceptor throws IOException. Routing still goes to book now,
        // and no update flow opens.
        supportCheck = null
        start()
        assertEquals(BookingFlow.BOOK_NOW, started.single().first)
        assertFalse(playStore.isImmediateFlowVisible)
    }

    @Test
    fun aDeprecatedVersionShowsTheNoticeWhoseButtonOpensTheStore() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activityProvider.onActivityCreated(activity, null)
        signIn()
        val storeUrl = "https://play.google.com/store/apps/details?id=com.vip.taxi"
        supportCheck = """{"isUpdateRequired":false,"isDeprecated":true,"storeUrl":"$storeUrl"}"""
        start()
        // One more idle runs anything posted at the end of start before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(started.isEmpty())

        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(notice.isShowing)
        // The positive button finishes the activity and starts an ACTION_VIEW intent for the
        // server's storeUrl.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(storeUrl, store.dataString)
    }

    @Test
    fun theSplashViewModelRoutesARideLinkToRideTracking() {
        // The activity is launched with this link intent, so the coordinator reads the ride link
        // from it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("passengerapp://elnovia?bookingId=b9"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java, link).create().get()
        activityProvider.onActivityCreated(activity, null)
        signIn()
        val viewModel = SplashViewModel.factory(app, activityProvider, coordinator()).create(SplashViewModel::class.java)
        viewModel.loadOnce()
        // Waits up to 10 seconds for a navigation. If nothing arrives, single() below fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (started.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(NavigationFlows.launchFlow, started.single().first)
        assertEquals("b9", (params(started.single().second) as DomainNavigationParams.ElnoVia).bookingId)
    }
}
