/*
 * Builds DriverNotesEnabledUseCase on the app component's configuration repository and sets the
 * driver-notes flag on standIn's backend. One test sees the first poll turn the gate off, then
 * switches the flag on and expects the old value until the main looper's clock moves 60 s. The
 * other stops the backend before any poll and expects the gate to be open.
 */
package app.configuration

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.delivery3.DriverNotesEnabledUseCase
import app.di.DaggerAppComponent
import app.di.PassengerAppBase
import com.google.firebase.FirebaseApp
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInStandIn

/**
 * The Unleash toggles from the app's start: the configuration polls the backend stand-in's
 * front-end API, and the driver-notes gate of the offer sheet follows the toggle after the next poll.
 */
@RunWith(AndroidJUnit4::class)
class FeatureFlagsTest {

    private val standIn = SignedInStandIn()
    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Cast on each read: the test application has to be a PassengerAppBase whose component is a
     * DaggerAppComponent, or this throws ClassCastException.
     */
    private val component get() = (application as PassengerAppBase).generatedComponent() as DaggerAppComponent

    @After
    fun tearDown() {
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun aToggleSwitchedOnTheBackendChangesTheGateAfterTheNextPoll() {
        standIn.backend.setFlag(DRIVER_NOTES, false)
        val notes = DriverNotesEnabledUseCase(component.configurationRepository())
        await { !enabled(notes) }
        assertTrue(standIn.backend.requests().toString(), standIn.backend.requests().any { it.startsWith("GET /api/frontend") })

        standIn.backend.setFlag(DRIVER_NOTES, true)
        // About 200 ms of idling runs only the tasks due now and does not move the looper's clock,
        // so no later poll runs.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertFalse("the toggles kept until the next poll", enabled(notes))

        // Moving the paused looper's clock forward 60 s runs the tasks scheduled within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        await { enabled(notes) }
    }

    @Test
    fun untilAPollAnswersDriverNotesCountAsEnabled() {
        standIn.backend.setFlag(DRIVER_NOTES, false)
        // Stopped before the use case exists, so no poll can get an answer.
        standIn.stop()
        val notes = DriverNotesEnabledUseCase(component.configurationRepository())
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(enabled(notes))
    }

    private fun enabled(notes: DriverNotesEnabledUseCase) = runBlocking { notes.execute() }

    /**
     * Up to 1500 rounds of 10 ms, about 15 s in all; a condition that throws counts as false and
     * is tried again.
     */
    private fun await(condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }

    private companion object {
        const val DRIVER_NOTES = "passenger.isDriverNotesEnabled"
    }
}
