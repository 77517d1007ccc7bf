/*
 * Boots the manifest application under Robolectric and checks that it is wired through the
 * generated Dagger component. The shared objects are the component's own, and the start-up use
 * cases have the expected implementations. Once the main looper runs the deferred start-up steps,
 * no crash log appears and the ride-tracking notification channel exists. A second test checks
 * that an activity is injected by the time it is created.
 */
package com.belronex.passengerapp

import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.crashreporting.InitializeCrashReportingUseCaseImpl
import app.crashreporting.MapController
import app.auth3.AuthLoginRepository
import app.di.DaggerAppComponent
import com.belronex.passengerapp.presentation.login.presentation.LoginActivity
import initialization.InitializeObservabilityUseCase
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PassengerAppApplicationTest {

    /** Each test boots the application again in the same JVM; Firebase keeps its apps in a static map. */
    @After
    fun forgetFirebaseApps() = FirebaseApp.clearInstancesForTest()

    @Test
    fun theManifestApplicationBootsThroughItsComponent() {
        val app = ApplicationProvider.getApplicationContext<PassengerAppApplication>()
        // The cast throws if the application's component is not the Dagger one.
        val component = app.generatedComponent() as DaggerAppComponent

        // An identity check: the application must hold the component's own provider, not an equal
        // one.
        assertSame(component.activityProvider(), app.contextProvider)
        assertSame(app, app.initializeFirebaseUseCase.application)
        assertTrue(app.initializeMapUseCase is MapController)
        assertTrue(app.initializeDatadogUseCase is InitializeObservabilityUseCase)
        assertTrue(app.initializeCrashReportingUseCase is InitializeCrashReportingUseCaseImpl)

        // The start-up steps run on the main looper after onCreate; the notifications step creates the channel.
        shadowOf(Looper.getMainLooper()).idle()
        // No entry under the CrashLogger tag means no start-up step logged a failure there.
        assertTrue(ShadowLog.getLogsForTag("CrashLogger").isEmpty())
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        assertNotNull(notifications.getNotificationChannel("RIDE_TRACKING_NOTIFICATION_CHANNEL_ID"))
    }

    @Test
    fun anActivityIsInjectedThroughItsHiltStyleBase() {
        // Only create() runs, so injection must be done by the end of onCreate.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).create().get()

        assertTrue(activity.injected)
        assertTrue(activity.viewModel.loginRepository is AuthLoginRepository)
    }
}
