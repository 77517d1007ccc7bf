package app.ride

import android.Manifest
import android.app.Application
import android.provider.Settings
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.notification.BookingNotificationPermissionDialogFragment
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import elnovia.BaseElnoViaViewModel
import elnovia.viewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.bookARide
import testsupport.nextStartedScreen
import testsupport.rideStandIn
import testsupport.rideTracking
import testsupport.tap

/**
 * D1: while the app may not post notifications, the driver's details ask for them: later opens the
 * app's notification settings; allow asks the system for the permission and the prompt closes.
 */
@RunWith(AndroidJUnit4::class)
class NotificationPromptTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    private var screen: ActivityController<BookingActivity>? = null

    @Before
    fun setUp() {
        standIn = rideStandIn(application)
        shadowOf(application).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The ride screens' first load runs once a process until one of them is dismissed (the first
        // commit's shared flag); an earlier test in this process may have run it.
        BaseElnoViaViewModel::class.java.getDeclaredField("isLoadRunning").apply { isAccessible = true }.setBoolean(null, false)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theDriversDetailsAskToAllowNotifications() {
        val navHost = bookARide { screen = it }
        val id = await { rideTracking(navHost).viewModel.viewState.value?.bookingId }

        // A driver takes the ride: over the driver's details, the prompt.
        standIn.backend.advanceBooking(id)
        val prompt = await { navHost.childFragmentManager.fragments.lastOrNull() as? BookingNotificationPermissionDialogFragment }
        fun tap(text: String) = await { (prompt.view as? ComposeView)?.tap(text)?.takeIf { it } }

        tap(application.getString(R.string.push_notif_permission_dialog_dismiss))
        val settings = await { screen!!.get().nextStartedScreen() }
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)

        // Allow, the prompt's button, shows its title in capitals.
        tap(application.getString(R.string.push_notif_permission_dialog_confirm).uppercase())
        await { shadowOf(screen!!.get()).lastRequestedPermission?.takeIf { it.requestedPermissions.toList() == listOf(Manifest.permission.POST_NOTIFICATIONS) } }
        await { navHost.childFragmentManager.fragments.none { it is BookingNotificationPermissionDialogFragment }.takeIf { it } }
    }
}
