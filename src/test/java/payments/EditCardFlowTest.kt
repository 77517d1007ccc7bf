package payments

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.OnboardingFlowCoordinator
import com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity
import com.belronex.passengerapp.presentation.payments.EditCardFlowEditCardFragment
import com.belronex.passengerapp.presentation.payments.presentation.EditCardFlowActivity
import com.belronex.passengerapp.presentation.splash.presentation.SplashActivity
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.SignedInStandIn

/**
 * The edit-card flow as onboarding's coordinator opens it (openWithParams with the card's id): from the
 * launcher a new user is in onboarding; the flow's form shows the saved card read from the backend.
 * Nothing in the first commit calls openWithParams, so the test calls it on the activity's coordinator.
 */
@RunWith(AndroidJUnit4::class)
class EditCardFlowTest {

    private val standIn = SignedInStandIn(newUser = USER)
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun onboardingOpensTheEditCardFlowOnTheSavedCard() {
        standIn.backend.addCard(USER, "pm_card_mastercard", "mastercard", "4444", 1, 2020)
        standIn.storeInApp(application)
        val launcher = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        val onboarding = settle { shadowOf(splash).nextStartedActivity }
        assertEquals(OnboardingActivity::class.java.name, onboarding.component!!.className)
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, onboarding).setup().get()

        coordinator(screen).openWithParams("pm_card_mastercard")
        val started: Intent = shadowOf(screen).nextStartedActivity
        assertEquals(EditCardFlowActivity::class.java.name, started.component!!.className)
        val flow = Robolectric.buildActivity(EditCardFlowActivity::class.java, started).setup().get()
        val form = settle {
            flow.supportFragmentManager.findFragmentById(R.id.activity_edit_card_flow_nav_host)!!
                .childFragmentManager.fragments.filterIsInstance<EditCardFlowEditCardFragment>().firstOrNull()
        }.viewModel
        // The form shows the expiry as the code writes it: month not zero-padded, two-digit year.
        settle { form.expiryFieldState.value.value == "120" }
        assertEquals("**** **** **** 4444", form.numberFieldState.value.value)
        assertTrue(standIn.backend.requests().contains("GET /v2/payment/methods/pm_card_mastercard $USER"))
        // A new expiry saved: the code's save of an existing card ends in setDefaultCard's "Operation not
        // supported.", so the form shows the generic error and the flow stays.
        form.expiryFieldState.value.onValueChange("1232", null)
        form.cvcFieldState.value.onValueChange("123", null)
        form.saveButtonState.value!!.onClick()
        settle { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        assertTrue(!flow.isFinishing)
    }

    /** The onboarding screen's coordinator, as its activity component built it. */
    private fun coordinator(screen: OnboardingActivity): OnboardingFlowCoordinator {
        val component = screen.generatedComponent()
        return component.javaClass.getDeclaredMethod("onboardingCoordinator").apply { isAccessible = true }
            .invoke(component) as OnboardingFlowCoordinator
    }

    private fun <T : Any> settle(value: () -> T?): T {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            runCatching(value).getOrNull()?.takeIf { it != false }?.let { return it }
            Thread.sleep(100)
        }
        error("condition not reached; requests: ${standIn.backend.requests()}")
    }

    private companion object {
        const val USER = "new@example.com"
    }
}
