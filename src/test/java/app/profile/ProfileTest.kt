/*
 * Every test opens ProfileActivity through the booking screen's menu. It then reaches the fragment
 * on top of the profile's nav host with screen<T>() and drives that fragment's view model directly
 * instead of its views. Results are checked on both sides: in the view models' LiveData, kept
 * active with observed(), and in the backend's stored profile and request log. Every step that
 * waits on work in flight goes through await, which runs the main looper between checks.
 */
package app.profile

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.profile.userprofile.UserProfileViewModel
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.profile.presentation.ProfileActivity
import com.belronex.passengerapp.presentation.profile.presentation.userprofile.UserProfileFragment
import com.belronex.passengerapp.presentation.profile.presentation.editnames.EditNamesFragment
import com.belronex.passengerapp.presentation.profile.presentation.useremail.EmailFragment
import app.toolbar.BannerType
import com.belronex.passengerapp.presentation.profile.presentation.usercommunicationlanguage.UserCommunicationLanguageFragment
import org.junit.Assert.assertFalse
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.SignedInStandIn
import testsupport.nextStartedScreen

/**
 * The profile, opened from the booking screen's side menu (ProfileActivity, injected by the app's
 * component, against the backend stand-in): it shows the user, logs out to the login screen and
 * deletes the account after a confirmation.
 */
@RunWith(AndroidJUnit4::class)
class ProfileTest {

    private val standIn = SignedInStandIn()
    /**
     * This is a getter, so each use reads standIn.backend again instead of keeping a copy from
     * construction.
     */
    private val backend get() = standIn.backend
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = standIn.storeInApp(application)

    @After
    fun tearDown() {
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theProfileShowsTheUserAndLogsOut() {
        val profile = openProfile()
        val vm = profile.screen<UserProfileFragment>().viewModel
        // The empty observer keeps the LiveData active; LiveData derived from other sources does
        // not update its value while nothing observes it.
        val fields = vm.fieldsLiveData.observed()
        await { fields.value != null }
        val values = fields.value!!.map { it.value }
        // The first row joins first and last name with a space.
        assertEquals("Pat Passenger", values[0])
        assertTrue(values.toString(), "passenger@example.com" in values)
        // Only digits are compared, so spacing or a leading plus in the shown number does not
        // matter; "+12 470 123 456" filters to "12470123456", which ends with "470123456".
        assertTrue(values.toString(), values.any { it!!.filter(Char::isDigit).endsWith("470123456") })

        vm.logoutLiveData.value!!.onClick()
        confirm()
        // LoginActivity is matched by class name as a string, so this test does not depend on that
        // class.
        await { shadowOf(profile).nextStartedActivity?.component?.className == LOGIN }
        // Logging out must not delete the account, so no DELETE appears in the log.
        assertTrue(backend.requests().none { it.startsWith("DELETE") })
    }

    @Test
    fun deletingTheAccountAsksFirstThenRemovesTheUser() {
        val profile = openProfile()
        val vm = profile.screen<UserProfileFragment>().viewModel
        vm.deleteAccountLiveData.value!!.onClick()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // Cancelling keeps the account.
        ShadowDialog.getLatestDialog().cancel()
        // After the dialog is cancelled, the profile is still stored with the user's name.
        assertTrue(backend.profile(USER).contains("Pat"))

        vm.deleteAccountLiveData.value!!.onClick()
        confirm()
        await { shadowOf(profile).nextStartedActivity?.component?.className == LOGIN }
        // The log entry combines method, path and the user the request was made for.
        assertTrue(backend.requests().contains("DELETE /v1/me $USER"))
        // Once the user is removed, looking up the profile throws, so the failure of that lookup
        // is the proof of deletion.
        assertTrue(runCatching { backend.profile(USER) }.isFailure)
    }

    @Test
    fun theNamesAreEditedAndSavedButNotEmpty() {
        val profile = openProfile()
        val fields = profile.screen<UserProfileFragment>().viewModel.fieldsLiveData.observed()
        await { fields.value != null }
        // The first row is the name row; tapping it moves the nav host to EditNamesFragment.
        fields.value!![0].onClick!!()

        val names = profile.screen<EditNamesFragment>().viewModel
        val save = names.saveButtonState.observed()
        // It waits for both the pre-filled name and an enabled button, so a disabled state seen
        // later can only come from the edit.
        await { names.firstNameState.value.value == "Pat" && save.value?.isEnabled == true }
        names.firstNameState.value.onValueChange("", null)
        await { save.value?.isEnabled == false }
        names.firstNameState.value.onValueChange("Patricia", null)
        await { save.value?.isEnabled == true }
        save.value!!.onClick()

        // The edit has to show both by returning to the profile screen and by the row text
        // changing to the new first name.
        await { profile.current() is UserProfileFragment && fields.value!![0].value == "Patricia Passenger" }
        // The stored profile is raw JSON, so the check looks for the exact key and value text.
        assertTrue(backend.profile(USER), "\"firstName\":\"Patricia\"" in backend.profile(USER))
    }

    @Test
    fun aNewEmailIsSavedAndShownAsNotVerifiedUntilItIs() {
        val profile = openProfile()
        val fields = profile.screen<UserProfileFragment>().viewModel.fieldsLiveData.observed()
        await { fields.value != null }
        // This is a lambda instead of a value, so each call reads the row from the list the
        // LiveData holds at that moment.
        val emailRow = { fields.value!!.first { it.title == application.getString(R.string.profile_screen_label_email) } }
        // ic_confirm marks the current address as verified.
        assertEquals(R.drawable.ic_confirm, emailRow().trailingIcon?.icon)
        emailRow().onClick!!()

        var email = profile.screen<EmailFragment>().viewModel
        val save = email.saveButtonState.observed()
        // It waits until the form is pre-filled with USER and the SUCCESS banner is shown before
        // making any edit.
        await { email.formState.value.value == USER && email.bannerState.value?.type == BannerType.SUCCESS }
        email.formState.value.onValueChange("pat@example", null)
        // The form is expected to refuse "pat@example" and disable saving; the full address below
        // enables it again.
        await { save.value?.isEnabled == false }
        email.formState.value.onValueChange("pat@example.org", null)
        await { save.value?.isEnabled == true }
        save.value!!.onClick()

        await { profile.current() is UserProfileFragment && emailRow().value == "pat@example.org" }
        // The new address is not verified yet, so the row shows ic_warning instead of ic_confirm.
        assertEquals(R.drawable.ic_warning, emailRow().trailingIcon?.icon)
        emailRow().onClick!!()
        // A new EmailFragment is on top now, so its view model is fetched again instead of reusing
        // the one from before.
        email = profile.screen<EmailFragment>().viewModel
        await { email.bannerState.value?.type == BannerType.WARNING }
        // The WARNING banner comes with a visible resend button.
        assertEquals(true, email.resendButtonState.value?.isVisible)

        // The user follows the link in the verification e-mail.
        backend.confirmEmail(USER)
        // Going back shows the profile again; the wait lasts until the row reads the address as
        // verified.
        profile.onBackPressedDispatcher.onBackPressed()
        await { profile.current() is UserProfileFragment && emailRow().trailingIcon?.icon == R.drawable.ic_confirm }
        emailRow().onClick!!()
        email = profile.screen<EmailFragment>().viewModel
        await { email.bannerState.value?.type == BannerType.SUCCESS }
    }

    @Test
    fun theCommunicationLanguageIsChangedAndStored() {
        val profile = openProfile()
        val fields = profile.screen<UserProfileFragment>().viewModel.fieldsLiveData.observed()
        val label = application.getString(R.string.profile_screen_label_communicationLanguage)
        await { fields.value?.any { it.title == label } == true }
        fields.value!!.first { it.title == label }.onClick!!()

        val languages = profile.screen<UserCommunicationLanguageFragment>().viewModel
        val items = languages.languageItems.observed()
        val save = languages.saveState.observed()
        await { !items.value.isNullOrEmpty() && save.value != null }
        // Exactly one language starts selected, "en", and saving stays disabled until a different
        // one is chosen.
        assertEquals("en", items.value!!.single { it.isSelected }.model.id)
        assertFalse(save.value!!.isEnabled)
        val other = items.value!!.first { !it.isSelected }
        // It calls the item's handler with its own model, the way a tap on that row does.
        other.selectableItemReference(other.model)
        await { save.value?.isEnabled == true && items.value!!.single { it.isSelected }.model == other.model }
        save.value!!.onClick()

        await { profile.current() is UserProfileFragment }
        // The stored language and the row's text may update after the screen changes, so each is
        // awaited on its own.
        await { "\"language\":\"${other.model.id}\"" in backend.profile(USER) }
        await { fields.value!!.first { it.title == label }.value == other.model.displayText }
    }

    /** From the booking screen, the side menu's profile header opens the profile. */
    private fun openProfile(): ProfileActivity {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val menu = booking.menuViewModel
        // It waits for the menu header to show the user's name before selecting it, so the profile
        // is opened only once the user is loaded.
        await { menu.toolbarLiveData.value?.title == "Pat Passenger" }
        menu.onProfileItemSelected()
        val intent: Intent = booking.nextStartedScreen()!!
        assertEquals(ProfileActivity::class.java.name, intent.component!!.className)
        // The profile is built from the Intent the booking screen tried to start, just as the
        // About screen is built in AboutTest.
        return Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
    }

    /** Taps the confirmation dialog's positive button. */
    private fun confirm() {
        // It waits for the dialog to be showing, because clicking a button before that would hit a
        // dialog that is not yet laid out.
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private inline fun <reified T : Fragment> ProfileActivity.screen(): T {
        // It also requires the fragment to be resumed, so its view model and views exist before
        // the test drives them.
        await { current() is T && current()!!.isResumed }
        return current() as T
    }

    /**
     * The top screen is the last fragment in the nav host's child fragment manager; the result is
     * null while the nav host is missing.
     */
    private fun ProfileActivity.current(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.activity_profile_nav_host)?.childFragmentManager?.fragments?.lastOrNull()

    /**
     * The observer is never removed and does nothing; it only keeps the LiveData active, and the
     * same LiveData is returned for chaining.
     */
    private fun <T> LiveData<T>.observed(): LiveData<T> = also { it.observeForever { } }

    private fun await(condition: () -> Boolean) {
        // It allows up to 1500 attempts with 10 ms sleeps, about 15 s plus the looper's idle time,
        // before failing with "Timed out".
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }

    private companion object {
        /**
         * USER is both the signed-in address shown in the profile and the key passed to
         * backend.profile and seen in the DELETE log entry.
         */
        const val USER = "passenger@example.com"
        const val LOGIN = "com.belronex.passengerapp.presentation.login.presentation.LoginActivity"
    }
}
