/*
 * Books from the offer sheet on an account whose backend asks for two custom fields: one required
 * text field and one optional select field. Book now opens the custom fields screen. Submitting
 * with the required field empty shows an error dialog and returns to the offer sheet with no
 * booking requested. The second attempt fills both fields and submits, then reads the confirmed
 * booking back from the backend to check the values sent.
 */
package app.customfields

import android.app.Application
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.core.app.ApplicationProvider
import app.offer.OfferViewModelImpl
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.offer.CustomFieldsFragment
import com.belronex.booking.presentation.offer.OfferFragment
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import customfields.CustomFieldsViewModel
import items.TextFieldItem
import items.ValueFieldItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.get
import testsupport.openOfferSheet

/**
 * C11: an account that asks for custom booking fields. Book now opens them; a required one left empty
 * is refused (no booking is requested); filled in, they are sent with the booking.
 */
@RunWith(AndroidJUnit4::class)
class CustomFieldsTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    private var screen: ActivityController<BookingActivity>? = null
    private lateinit var navHost: Fragment

    @Before
    fun setUp() {
        // A new standIn for each test, stored in the app before any screen opens.
        standIn = SignedInStandIn()
        standIn.storeInApp(application)
        // Required: if left empty, the submit is refused.
        standIn.backend.addCustomField("passenger@example.com", "cost-centre", "Cost centre", true)
        // Optional, offering the values Sales and Support.
        standIn.backend.addCustomField("passenger@example.com", "department", "Department", false, "Sales", "Support")
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theCustomFieldsAreAskedForAndSentWithTheBooking() {
        val sheet = openSheet()
        sheet.bookingState.value!!.onClick()

        // A required field left empty: refused, and nothing is booked.
        var fields = customFields()
        await { fields.fieldItems.value?.takeIf { it.size == 2 } }
        submit(fields)
        // The last showing AlertDialog that has a message; a dialog with an empty message is
        // skipped.
        val refused = await {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && message(it).isNotEmpty() }
        }
        assertEquals(application.getString(R.string.generic_error_subtitle), message(refused))
        refused.dismiss()
        // Once the dialog is dismissed, the offer sheet is again the nav host's only child.
        await { navHost.childFragmentManager.fragments.singleOrNull() as? OfferFragment }
        assertTrue(standIn.backend.requests().none { it.startsWith("POST /v2/bookings/request") })

        // Booked again: the fields are still missing, so they are asked for again.
        await { sheet.bookingState.value?.takeIf { !it.isLoading } }.onClick()
        fields = customFields()
        val items = await { fields.fieldItems.value?.takeIf { it.size == 2 } }
        items.filterIsInstance<TextFieldItem>().single().field.onValueChange("CC-42", null)
        await { fields.fieldItems.value?.single { it.id == "cost-centre" }?.inputField()?.value?.takeIf { it == "CC-42" } }
        val department = items.filterIsInstance<ValueFieldItem>().single()
        // Clearing the select field's value makes it offer its suggestions.
        department.field.onValueChange("", null)
        // Cleared, the select field offers its values; one is picked.
        await { (fields.fieldItems.value?.single { it.id == "department" } as? ValueFieldItem)?.field?.suggestions?.takeIf { it.isNotEmpty() } }
            .let { assertEquals(listOf("Sales", "Support"), it) }
        department.field.onValueChange("Support", null)
        await { fields.fieldItems.value?.single { it.id == "department" }?.inputField()?.value?.takeIf { it == "Support" } }
        submit(fields)

        val request = await {
            standIn.backend.requests().singleOrNull { it.matches(Regex("(PUT|POST) /v1/bookings/[^/]+/confirm passenger@example.com")) }
        }
        // Splitting that line on spaces puts the path at index 1; splitting the path on "/" gives
        // "", "v1", "bookings", the id and "confirm", so index 3 is the booking id.
        val placed = standIn.get("/v1/bookings/" + request.split(" ")[1].split("/")[3])
        assertEquals("CC-42", placed["referenceFields"]["cost-centre"].asText())
        assertEquals("Support", placed["referenceFields"]["department"].asText())
    }

    /**
     * Sets screen and navHost, which customFields and tearDown use, and returns once the selected
     * offer shows a fare and that fare is selected.
     */
    private fun openSheet(): OfferViewModelImpl {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val sheet = openOfferSheet(navHost)
        await { sheet.selectedOfferItem.value?.takeIf { it.fare.isNotEmpty() } }
        await { sheet.fare.value?.takeIf { it.isSelected } }
        return sheet
    }

    /**
     * Found only while the custom fields screen is the nav host's single child.
     */
    private fun customFields(): CustomFieldsViewModel =
        await { (navHost.childFragmentManager.fragments.singleOrNull() as? CustomFieldsFragment)?.viewModel }

    /** The toolbar's submit, there once the fields are loaded. */
    private fun submit(fields: CustomFieldsViewModel) =
        await { fields.fieldsState.value?.toolbarAction }.action()

    /**
     * Empty when the dialog has no message view or no text.
     */
    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty()
}
