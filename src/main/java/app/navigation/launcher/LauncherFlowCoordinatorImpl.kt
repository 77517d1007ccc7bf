/*
 * Decides which screen flow to open at app start from optional navigation params. start awaits the
 * pending-trip lookup and the device update, then checks for an app update; only Available
 * (through startUpdate), Unavailable and Error reach route. route sends ElnoVia and Booking params
 * to their own starters and everything else to startWithNoParams, and each starter reads
 * networkMonitor.state() and acts only on Completed or Skipped. Before a booking or ElnoVia flow
 * is launched, its booking id is written to pendingTripRepository.
 */
package app.navigation.launcher

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.activity.ActivityProvider
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.appupdate.AppUpdateChecker
import app.appupdate.AppUpdateState
import app.auth.state.LogoutState
import app.booking.current.TripRepository
import app.booking.request.DomainBooking
import app.bookings.inprogress.FetchBookingsInProgressUseCase
import app.config.ApiClientHolder
import app.flow.FlowLauncher
import app.flow.FlowUnavailableException
import app.flow2.NavigationLauncher
import app.logging.Logger
import com.belronex.core.domain.model.DomainNavigationParams
import app.navigation3.ToastPresenter
import app.navigation4.MainFlowLauncher
import app.net.resource.ResourceFlows
import app.network.NetworkMonitor
import app.onboarding.OnboardingCompleteUseCase
import app.result2.Result
import app.result2.Status
import app.session.SessionProvider
import app.updatedevice.UpdateDeviceUseCase
import app.logging.logTag

/**
 * Implementation of [AppFlowCoordinator] that manages the root navigation logic of the application.
 *
 * This coordinator decides which feature flow to start at launch based on:
 * 1. App update state.
 * 2. Logout state and onboarding status.
 * 3. Navigation params: tracking a specific ride, a booking, or the general flow.
 */
internal class LauncherFlowCoordinatorImpl(
    private val activityProvider: ActivityProvider,
    private val networkMonitor: NetworkMonitor,
    private val onboardingCompleteUseCase: OnboardingCompleteUseCase,
    private val flowNavigator: FlowLauncher,
    private val flowLauncher: MainFlowLauncher,
    private val apiClientHolder: ApiClientHolder,
    private val navigationLauncher: NavigationLauncher,
    private val toastPresenter: ToastPresenter,
    private val updateDeviceIfNeededUseCase: UpdateDeviceUseCase,
    private val pendingTripRepository: TripRepository,
    private val appUpdateChecker: AppUpdateChecker,
    private val sessionProvider: SessionProvider,
    private val fetchBookingsInProgressUseCase: FetchBookingsInProgressUseCase,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
) : AppFlowCoordinator {

    /** The deprecation notice's analytics and its link to the store. */
    internal val sessionStore: TrackAnalyticsEventUseCase get() = trackAnalyticsEventUseCase
    internal val router = StoreRouter(activityProvider)

    /**
     * Each step is an awaited suspend call, so the update check starts only after getPendingTrip
     * and the device update finish.
     */
    override suspend fun start(params: DomainNavigationParams?) {
        pendingTripRepository.getPendingTrip()
        updateDeviceIfNeededUseCase()

        // Available routes only through startUpdate, Deprecated shows the deprecation notice on
        // the current activity (its button opens the store URL) instead of routing, and any other
        // state launches nothing.
        when (val result = appUpdateChecker.check(5000L)) {
            is AppUpdateState.Available -> startUpdate { route(params) }

            is AppUpdateState.Deprecated -> {
                // If there is no current activity, or it is not an AppCompatActivity, this yields
                // null, and then no notice is shown and no routing happens.
                val activity = activityProvider.getCurrentActivity() as? AppCompatActivity
                activity?.runOnUiThread(StoreLinkRunnable(activity, this, result.storeUrl, 0))
            }

            is AppUpdateState.Unavailable, is AppUpdateState.Error -> {
                route(params)
            }

            else -> {}
        }
    }

    /**
     * Posts the toast to the current activity's UI thread, so callers need not be on the main
     * thread; with no current activity the message is dropped without error.
     */
    override fun showToast(message: String) {
        val activity: Activity? = activityProvider.getCurrentActivity()
        if (activity != null) {
            activity.runOnUiThread { toastPresenter.showMessage(message) }
        }
    }

    /**
     * The Boolean is passed to flowNavigator unchanged as the flag for placing the screen on top.
     */
    private suspend fun dispatch(doesPlaceScreenOnTop: Boolean, params: DomainNavigationParams?) {
        flowNavigator.launch(doesPlaceScreenOnTop, params)
    }

    /**
     * ElnoVia and Booking carry a bookingId; any other params, including null, fall through
     * to startWithNoParams.
     */
    private suspend fun route(params: DomainNavigationParams?) {
        when (params) {
            is DomainNavigationParams.ElnoVia -> {
                startElnoVia(params, params.bookingId)
            }

            is DomainNavigationParams.Booking -> {
                startBooking(params, params.bookingId)
            }

            else -> {
                startWithNoParams()
            }
        }
    }

    /**
     * On Completed, stores a DomainBooking holding only the booking id as the pending trip, then
     * launches the main flow with the original params. On Skipped the params are dropped and the
     * default flow is dispatched without placing the screen on top; any other state launches
     * nothing.
     */
    private suspend fun startBooking(params: DomainNavigationParams?, bookingId: String) {
        when (networkMonitor.state()) {
            is LogoutState.Completed -> {
                pendingTripRepository.updateTrip(
                    DomainBooking(
                        bookingId = bookingId
                    )
                )
                flowLauncher.launchFlow(params = params)
            }

            is LogoutState.Skipped -> {
                dispatch(false, null)
            }

            else -> {}
        }
    }

    /**
     * Mirrors startBooking but opens the flow through navigationLauncher; a null booking id is
     * stored as a DomainBooking with a null id.
     */
    private suspend fun startElnoVia(params: DomainNavigationParams?, bookingId: String?) {
        when (networkMonitor.state()) {
            is LogoutState.Completed -> {
                pendingTripRepository.updateTrip(
                    DomainBooking(
                        bookingId = bookingId
                    )
                )
                navigationLauncher.launch(params)
            }

            is LogoutState.Skipped -> {
                dispatch(false, null)
            }

            else -> {}
        }
    }

    /**
     * Runs block only when sessionProvider.load() returns ErrorStatus, so an Available update
     * reaches route in that case alone.
     */
    private suspend fun startUpdate(block: suspend () -> Unit) {
        when (sessionProvider.load()) {
            is Status.ErrorStatus -> block()
            else -> {}
        }
    }

    private suspend fun startWithNoParams() {
        when (networkMonitor.state()) {
            is LogoutState.Completed -> {
                // On Completed, the onboarding status picks the branch: Loading looks for bookings
                // in progress, ErrorStatus navigates to ACTIVITY_FLOW, and any other status does
                // nothing.
                val logoutState = onboardingCompleteUseCase.checkOnboardingComplete()
                when (logoutState) {
                    is Status.Loading -> {
                        val result = fetchBookingsInProgressUseCase.fetchBookingsInProgress(5000)
                        when (result) {
                            is Result.Success -> {
                                // Takes the first booking whose scheduleType is 1; with bookings
                                // of types 0, 1 and 1, the second is chosen and passed to
                                // startElnoVia, which reads the network state again.
                                val booking = result.data.firstOrNull {
                                    it.scheduleType == 1
                                }
                                when (booking) {
                                    null -> {
                                        flowLauncher.launchFlow(doesContainPlaceOrders = true)
                                    }

                                    else -> {
                                        startElnoVia(
                                            DomainNavigationParams.ElnoVia(bookingId = booking.bookingId),
                                            booking.bookingId
                                        )
                                    }
                                }

                            }

                            else -> {
                                // Any non-success fetch result is handled the same as finding no
                                // matching booking.
                                flowLauncher.launchFlow(doesContainPlaceOrders = true)
                            }
                        }
                    }

                    is Status.ErrorStatus -> {
                        try {
                            apiClientHolder.client.navigate(ResourceFlows.ACTIVITY_FLOW, null)
                        } catch (e: FlowUnavailableException) {
                            Logger.error(apiClientHolder.logTag(), "Flow unavailable", e)
                        }
                    }

                    else -> {}
                }
            }

            is LogoutState.Skipped -> {
                // Unlike the Skipped branches in startBooking and startElnoVia, this dispatch
                // places the screen on top.
                dispatch(true, null)
            }

            else -> {}
        }
    }

}
