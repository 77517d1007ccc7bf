/*
 * Tests of the onboarding of a new user, run against a `standIn` backend that knows the user
 * without profile data. Most tests build one step's view model from the app's component with
 * `next` as its callback, feed it input through its state objects, and count `next` calls in
 * `advanced` to see the step move on. The stored profile, read as a JSON string, or the request
 * log then shows what was saved. Other tests start `SplashActivity` through `launch` to see which
 * screen the launcher opens. The last test walks `OnboardingActivity` through every fragment, the
 * add-card flow included, to the booking map. `await` only idles the main looper, while `settle`
 * also moves the clock for screens with endless animation.
 */
package app.onboarding

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.DaggerAppComponent
import app.di.GenericErrorDialogEvent
import app.di.PassengerAppBase
import app.mandate.DismissPushPermissionPromptRef
import app.mandate.PushPermissionRequest
import app.notification.NotificationPermissionViewModel
import app.onboarding.email.OnboardingEmailViewModel
import app.onboarding.paymentmethod.OnboardingPaymentMethodViewModel
import app.onboarding.terms.OnboardingTermsViewModel
import app.onboarding3.OnboardingNameViewModel
import com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity
import com.belronex.passengerapp.presentation.onboarding.presentation.email.OnboardingEmailFragment
import com.belronex.passengerapp.presentation.onboarding.presentation.names.OnboardingNameFragment
import com.belronex.passengerapp.presentation.onboarding.presentation.notification.OnboardingNotificationPermissionFragment
import com.belronex.passengerapp.presentation.onboarding.presentation.paymentmethod.OnboardingPaymentMethodFragment
import com.belronex.passengerapp.presentation.onboarding.presentation.tc.OnboardingTermsAndConditionsFragment
import com.belronex.passengerapp.presentation.splash.presentation.SplashActivity
import androidx.fragment.app.Fragment
import com.google.firebase.FirebaseApp
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.SignedInStandIn
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import testsupport.CardForm
import testsupport.shownNodes
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belronex.passengerapp.presentation.payments.AddCardFlowAddCardFragment
import com.belronex.passengerapp.presentation.payments.presentation.AddCardFlowActivity

/**
 * Onboarding of a new user (the stand-in has no names, e-mail or terms acceptance for them): each
 * step's view model, built by the app's component, saves its part to the backend stand-in and moves
 * on; bad input is refused; the launcher sends the user to onboarding and, once it is done, past it.
 * The onboarding screen itself leads the user through the steps' fragments to the booking map.
 */
@RunWith(AndroidJUnit4::class)
class OnboardingTest {

    private lateinit var standIn: SignedInStandIn
    /**
     * A getter, so it always reads the backend of the `standIn` set for the current test.
     */
    private val backend get() = standIn.backend
    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so the component's step factories are fetched on first use inside a test, after
     * `setUp` ran.
     */
    private val steps by lazy { ((application as PassengerAppBase).generatedComponent() as DaggerAppComponent).onboardingSteps() }
    /**
     * Counts `next` calls across every step a test creates, so checks compare against running
     * totals such as 2 or 3.
     */
    private val advanced = AtomicInteger()
    /**
     * The callback each step is given for moving on; it only increments `advanced`.
     */
    private val next: suspend () -> Unit = { advanced.incrementAndGet() }

    @Before
    fun setUp() {
        // The backend knows `USER` as a new user.
        standIn = SignedInStandIn(newUser = USER)
        // Stores the signed-in backend's details in the application before any step or activity is
        // built.
        standIn.storeInApp(application)
    }

    @After
    fun tearDown() {
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun termsContinueSavesTheAcceptance() {
        // The two other callbacks are no-ops; only `next` is counted.
        val vm = steps.terms(next, {}, {}).create(OnboardingTermsViewModel::class.java)
        vm.buildContent()
        // Observed forever so the LiveData delivers values without a lifecycle owner.
        val button = vm.uiState.observed()
        await { button.value != null }
        // The profile holds no acceptance before the click, so the later check proves the click
        // saved it.
        assertFalse(profile().contains("termsAccepted"))
        button.value!!.onClick()
        // One `next` call shows the step saved and moved on.
        await { advanced.get() == 1 }
        assertTrue(profile(), profile().contains("\"termsAccepted\":true"))
    }

    @Test
    fun namesAreSavedToTheProfile() {
        val vm = steps.names(next, {}).create(OnboardingNameViewModel::class.java)
        vm.initialize()
        val button = vm.continueButton.observed()
        // The second argument is passed as null in every field update in these tests.
        vm.firstNameField.value.onValueChange("Ann", null)
        vm.lastNameField.value.onValueChange("Newcomer", null)
        // Waits until both names make the continue button enabled.
        await { button.value?.isEnabled == true }
        button.value!!.onClick()
        await { advanced.get() == 1 }
        // Both names must appear as JSON fields in the saved profile.
        assertTrue(profile(), profile().contains("\"firstName\":\"Ann\"") && profile().contains("\"lastName\":\"Newcomer\""))
    }

    @Test
    fun anEmptyNameIsRefused() {
        val vm = steps.names(next, {}).create(OnboardingNameViewModel::class.java)
        vm.initialize()
        // Observed before the click so the error event is captured when it is posted.
        val button = vm.continueButton.observed()
        val errors = vm.mainResults.observed()
        vm.firstNameField.value.onValueChange("", null)
        vm.lastNameField.value.onValueChange("Newcomer", null)
        await { button.value != null }
        // With an empty first name the button stays disabled.
        assertFalse(button.value!!.isEnabled)
        // Submitted anyway, the name check refuses it before anything is sent: an error dialog, no next step.
        button.value!!.onClick()
        await { errors.value != null }
        // `getContentIfNotHandled` takes the event's content; it must be the generic error dialog
        // event.
        assertTrue(errors.value!!.getContentIfNotHandled() is GenericErrorDialogEvent)
        assertEquals(0, advanced.get())
        // No profile update reached the backend, so the refusal happened before sending.
        assertFalse(backend.requests().any { it.startsWith("PUT /v2/me") })
    }

    @Test
    fun theEmailIsSavedToTheProfile() {
        val vm = steps.email(next, {}).create(OnboardingEmailViewModel::class.java)
        // Loads the screen so `formState` and `buttonState` exist before the input.
        vm.loadScreen()
        val button = vm.buttonState.observed()
        vm.formState.value.onValueChange("ann@example.org", null)
        await { button.value?.isEnabled == true }
        button.value!!.onClick()
        await { advanced.get() == 1 }
        assertTrue(profile(), profile().contains("\"email\":\"ann@example.org\""))
    }

    @Test
    fun aMalformedEmailIsRefused() {
        val vm = steps.email(next, {}).create(OnboardingEmailViewModel::class.java)
        vm.loadScreen()
        val button = vm.buttonState.observed()
        // Each entry lacks part of an address or has a space inside: empty, no @, no domain, no
        // dot, or a space in the local part.
        for (email in listOf("", "ann", "ann@", "ann@example", "an n@example.org")) {
            vm.formState.value.onValueChange(email, null)
            // Waiting until the view model holds this exact entry keeps the check from reading the
            // button state left by the previous one.
            await { button.value != null && vm.email == email }
            assertFalse(email, button.value!!.isEnabled)
        }
        // None of the entries may have saved an e-mail.
        assertFalse(profile(), profile().contains("\"email\""))
    }

    @Test
    fun thePickedPaymentMethodBecomesTheDefault() {
        backend.addCard(USER, "pm_card_visa", "visa", "4242", 12, 2030)
        // Expiry month 1 and year 2031, which the list shows as "01/31".
        backend.addCard(USER, "pm_card_mastercard", "mastercard", "4444", 1, 2031)
        val vm = steps.paymentMethod(next, {}, {}, {}).create(OnboardingPaymentMethodViewModel::class.java)
        // Observed before `setup()` so the first list the step posts is caught.
        val items = vm.addressSuggestionsData.observed()
        vm.setup()
        await { items.value != null }
        // Only the Mastercard has the "01/31" subtitle, and its title joins the brand with the
        // last four digits.
        assertEquals(listOf("Mastercard •••• 4444"), items.value!!.filter { it.subtitle == "01/31" }.map { it.title })
        // Tapping the Mastercard row picks it.
        items.value!!.single { it.id == "pm_card_mastercard" }.onClick()
        await { advanced.get() == 1 }
        // Making the card the default shows in the log as a POST on that method's path by the
        // user.
        assertTrue(backend.requests().contains("POST /v1/payment/methods/pm_card_mastercard $USER"))
    }

    @Test
    fun withoutACardThePaymentStepOffersToAddOne() {
        val addCard = AtomicInteger()
        // A counter for the add-card callback, so the test can see the step asked for a card.
        val vm = steps.paymentMethod(next, { addCard.incrementAndGet() }, {}, {}).create(OnboardingPaymentMethodViewModel::class.java)
        val items = vm.addressSuggestionsData.observed()
        vm.setup()
        await { items.value != null }
        // Without cards the list holds exactly one row, the add-card entry.
        items.value!!.single().onClick()
        // The add-card callback runs at once on the tap, so no wait is needed.
        assertEquals(1, addCard.get())
        // Back from adding a card, the step sees the saved method and moves on.
        backend.addCard(USER, "pm_card_visa", "visa", "4242", 12, 2030)
        // `refresh()` reloads the methods; with a card saved, the step calls `next`.
        vm.refresh()
        await { advanced.get() == 1 }
    }

    @Test
    fun theNotificationPromptAsksForThePermissionOrPutsItOff() {
        // A plain activity, whose shadow records the last permission request.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val vm = steps.notificationPermission { advanced.incrementAndGet() }.create(NotificationPermissionViewModel::class.java)
        // Putting the prompt off calls the callback at once and asks for no permission.
        DismissPushPermissionPromptRef(vm).invoke()
        assertEquals(1, advanced.get())
        assertEquals(null, shadowOf(screen).lastRequestedPermission)
        PushPermissionRequest(vm).invoke()
        // Asking for the permission also advances, raising the count to 2.
        await { advanced.get() == 2 }
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // Checks the request code the permission request was made with.
        assertEquals(2222, asked.requestCode)
    }

    @Test
    fun theLauncherSendsANewUserToOnboardingAndPastItOnceDone() {
        // `launch` returns the class name of the screen the launcher opens.
        assertEquals(ONBOARDING, launch())
        // Saves terms, names and e-mail, leaving `advanced` at 2.
        completeProfile()
        // Without a payment method the launcher still holds the user in onboarding.
        assertEquals(ONBOARDING, launch())
        backend.addCard(USER, "pm_card_visa", "visa", "4242", 12, 2030)
        val payment = steps.paymentMethod(next, {}, {}, {}).create(OnboardingPaymentMethodViewModel::class.java)
        val items = payment.addressSuggestionsData.observed()
        payment.setup()
        await { items.value != null }
        // The only saved card is picked, so the step makes it the default and moves on.
        items.value!!.first().onClick()
        // 3 is the two calls from `completeProfile` plus this step's one.
        await { advanced.get() == 3 }
        // With a default card, the launcher goes to booking.
        assertEquals(BOOKING, launch())
    }

    @Test
    fun skippingThePaymentStepLeadsOnAndTheLauncherLetsTheUserPass() {
        completeProfile()
        assertEquals(ONBOARDING, launch())
        // The onboarding screen, built after the profile is complete, is expected to open at the
        // payment step.
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val payment = screen.step<OnboardingPaymentMethodFragment>()
        // The skip button's state; its title is used to find the button in the Compose tree.
        val skip = payment.viewModel.skipButtonData.observed()
        await { skip.value != null }
        // The skip button as shown, tapped: the flow goes on to the notification prompt, then the booking map.
        (payment.requireView() as ComposeView).shownNodes()!!
            .single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString().equals(skip.value!!.title, true) }
            .config[SemanticsActions.OnClick].action!!()
        // The skip button (found by its title text and clicked above) leads to the notification
        // step, and putting the prompt off there ends onboarding.
        DismissPushPermissionPromptRef(screen.step<OnboardingNotificationPermissionFragment>().viewModel).invoke()
        // The next activity started by onboarding must be the booking screen.
        assertEquals(BOOKING, shadowOf(screen).nextStartedActivity.component!!.className)
        // Once payment is skipped, the launcher also lets the user pass.
        assertEquals(BOOKING, launch())
    }

    @Test
    fun aNewUserIsLedThroughTheStepsFromTheLauncherToTheBookingMap() {
        assertEquals(ONBOARDING, launch())
        // The controller is kept so the test can pause and resume the screen around the add-card
        // flow.
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        val screen = controller.get()

        // `step` waits for each fragment to be on top and resumed, so the steps are visited in
        // flow order.
        val terms = screen.step<OnboardingTermsAndConditionsFragment>().viewModel.uiState.observed()
        await { terms.value != null }
        terms.value!!.onClick()

        // An empty first name is refused with the error dialog and the step stays.
        val names = screen.step<OnboardingNameFragment>().viewModel
        val nameButton = names.continueButton.observed()
        names.lastNameField.value.onValueChange("Newcomer", null)
        await { nameButton.value != null }
        // With only the last name typed, the button stays disabled, yet it is still tapped below.
        assertFalse(nameButton.value!!.isEnabled)
        nameButton.value!!.onClick()
        // Waits for the error dialog, then dismisses it so later dialog waits cannot match it.
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        // The refusal leaves the names step on top.
        assertTrue(screen.currentStep() is OnboardingNameFragment)
        names.firstNameField.value.onValueChange("Ann", null)
        await { nameButton.value?.isEnabled == true }
        nameButton.value!!.onClick()

        // So is a malformed e-mail address.
        val email = screen.step<OnboardingEmailFragment>().viewModel
        val emailButton = email.buttonState.observed()
        // An address without a top-level domain, which the step refuses.
        email.formState.value.onValueChange("ann@example", null)
        // Waiting for the view model to hold this entry makes sure the disabled state belongs to
        // it.
        await { emailButton.value != null && email.email == "ann@example" }
        assertFalse(emailButton.value!!.isEnabled)
        emailButton.value!!.onClick()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(screen.currentStep() is OnboardingEmailFragment)
        email.formState.value.onValueChange("ann@example.org", null)
        await { emailButton.value?.isEnabled == true }
        emailButton.value!!.onClick()

        // Without a card the payment step offers to add one: the add-card form, filled in, saves it through
        // Stripe and closes; back with a card, the flow moves on.
        val payment = screen.step<OnboardingPaymentMethodFragment>().viewModel.addressSuggestionsData.observed()
        await { payment.value != null }
        // Without cards the list's single row is the add-card entry.
        payment.value!!.single().onClick()
        val started = shadowOf(screen).nextStartedActivity
        // The add-card flow activity must be the one started.
        assertEquals(ADD_CARD, started.component!!.className)
        // The save button's spinner animates without end: frames come as the clock moves, not at once.
        ShadowChoreographer.setPaused(true)
        // With the Choreographer paused, frames come every 16 ms of clock time, which only
        // `settle` moves on.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // Onboarding is paused while the add-card flow runs in front of it.
        controller.pause()
        // The flow is built from the intent onboarding started, so it carries the same extras.
        val flow = Robolectric.buildActivity(AddCardFlowActivity::class.java, started).setup()
        val form = flow.get().form().viewModel
        // The country list has to be loaded before a country can be entered.
        settle { form.countries.isNotEmpty() }
        CardForm.type(form, number = "4242424242424242", expiry = "1239", cvc = "123", name = "Ann Newcomer", country = "Belgium")
        // The save button's state exists once the form is filled; its click starts saving the
        // card.
        form.saveButtonState.value!!.onClick()
        settle { CardForm.stripeStarted(flow.get(), form) }
        CardForm.relayStripeResult(flow)
        // The flow finishes once the card is saved.
        settle { flow.get().isFinishing }
        // The new method's id is expected to follow a `pm_visa_`, word characters, `_4242`
        // pattern.
        assertTrue(backend.requests().any { it.matches(Regex("POST /v1/payment/methods/pm_visa_\\w+_4242 $USER")) })
        flow.pause().stop().destroy()
        // Robolectric keeps the intents all activities started in one list: Stripe's relay is passed over.
        while (shadowOf(screen).nextStartedActivity != null) Unit
        // Resuming onboarding lets the payment step see the saved card and move on.
        controller.resume()

        val prompt = screen.step<OnboardingNotificationPermissionFragment>().viewModel
        // Putting off the notification prompt ends onboarding.
        DismissPushPermissionPromptRef(prompt).invoke()
        assertEquals(BOOKING, shadowOf(screen).nextStartedActivity.component!!.className)
        // Onboarding finishes itself after starting the booking screen.
        assertTrue(screen.isFinishing)
        val profile = profile()
        // All four fields the steps saved must be in the stored profile.
        assertTrue(profile, listOf("\"termsAccepted\":true", "\"firstName\":\"Ann\"", "\"lastName\":\"Newcomer\"",
            "\"email\":\"ann@example.org\"").all { it in profile })
        // Returning, the user goes straight to the booking map.
        assertEquals(BOOKING, launch())
    }

    /**
     * The current step is the last child of the onboarding nav host; null until that host exists.
     */
    private fun OnboardingActivity.currentStep(): Fragment? =
        supportFragmentManager.findFragmentById(com.vip.taxi.R.id.activity_onboarding_nav_host)
            ?.childFragmentManager?.fragments?.lastOrNull()

    /**
     * `reified` allows the `is T` check; the wait needs the step both on top and resumed before
     * the cast.
     */
    private inline fun <reified T : Fragment> OnboardingActivity.step(): T {
        await { currentStep() is T && currentStep()!!.isResumed }
        return currentStep() as T
    }

    /**
     * The stored profile for `USER`, as a string the tests search for JSON fragments.
     */
    private fun profile(): String = backend.profile(USER)

    /** Terms, names and e-mail saved through their steps' view models (two steps run next). */
    private fun completeProfile() {
        kotlinx.coroutines.runBlocking { steps.acceptTerms() }
        val names = steps.names(next, {}).create(OnboardingNameViewModel::class.java)
        names.initialize()
        names.firstNameField.value.onValueChange("Ann", null)
        names.lastNameField.value.onValueChange("Newcomer", null)
        // Submitted straight through the view model, with no wait for the button.
        names.onRequestNamesSubmit()
        await { advanced.get() == 1 }
        val email = steps.email(next, {}).create(OnboardingEmailViewModel::class.java)
        email.loadScreen()
        val button = email.buttonState.observed()
        email.formState.value.onValueChange("ann@example.org", null)
        await { button.value?.isEnabled == true }
        button.value!!.onClick()
        await { advanced.get() == 2 }
    }

    /** The add-card flow's form, once the flow shows it. */
    private fun AddCardFlowActivity.form(): AddCardFlowAddCardFragment {
        // The add-card form is the first `AddCardFlowAddCardFragment` among the flow nav host's
        // children.
        fun find() = supportFragmentManager.findFragmentById(com.vip.taxi.R.id.activity_add_card_flow_nav_host)
            ?.childFragmentManager?.fragments?.filterIsInstance<AddCardFlowAddCardFragment>()?.firstOrNull()
        // The form is handed out only once it is resumed.
        settle { find()?.isResumed == true }
        return find()!!
    }

    /** As [await], with the clock moving on (the paused Choreographer's frames come as it moves). */
    private fun settle(condition: () -> Boolean) {
        // Each round moves the looper clock 100 ms and then sleeps 100 ms, so it gives up after
        // 150 rounds, about 15 s of clock time.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // A condition that throws counts as not met yet, so lookups that fail early are simply
            // retried.
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(100)
        }
        throw AssertionError("Timed out")
    }

    /**
     * An empty forever-observer keeps the LiveData active, so it computes and holds values outside
     * any lifecycle.
     */
    private fun <T> LiveData<T>.observed(): LiveData<T> = also { it.observeForever { } }

    /**
     * Runs queued main-looper work without moving the clock; unlike `settle`, an exception in the
     * condition ends the test.
     */
    private fun await(condition: () -> Boolean) {
        // 1500 rounds of at least 10 ms give up after about 15 s.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }

    private fun launch(): String {
        // Cleared so only this launch's log lines are searched.
        ShadowLog.clear()
        // The platform's launcher intent for the app.
        val intent: Intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // The launcher can also report the chosen screen as a log line instead of starting it; the
        // class name is captured from that line.
        val unavailable = Regex("Flow for class name : (\\S+) is unavailable\\.")
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            // A started activity gives the answer directly by its class name.
            shadowOf(splash).nextStartedActivity?.component?.className?.let { return it }
            // Otherwise the first log line matching the pattern gives the class name.
            ShadowLog.getLogs().firstNotNullOfOrNull { unavailable.find(it.msg)?.groupValues?.get(1) }?.let { return it }
            Thread.sleep(10)
        }
        // After 1000 rounds, neither a started activity nor a matching log line counts as a
        // failure.
        throw AssertionError("The launcher opened nothing")
    }

    /**
     * The test user and the class names `launch` and the started intents are compared with.
     */
    private companion object {
        const val USER = "new@example.com"
        const val BOOKING = "com.belronex.booking.presentation.BookingActivity"
        const val ONBOARDING = "com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity"
        const val ADD_CARD = "com.belronex.passengerapp.presentation.payments.presentation.AddCardFlowActivity"
    }
}
