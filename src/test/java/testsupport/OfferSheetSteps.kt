package testsupport

import android.app.Activity
import com.belronex.booking.presentation.elnovia.presentation.paymentauthconfirmation.PaymentAuthorizationConfirmationFragment
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.fragment.app.Fragment
import app.address2.AddressItemSuggestionModel
import app.offer.OfferViewModelImpl
import app.pickupaddress.PickupAddressViewModel
import com.belronex.booking.presentation.offer.OfferFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.core.presentation.AddressFieldType
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import com.belronex.booking.presentation.elnovia.presentation.searchdriver.SearchDriverFragment
import java.time.Duration

/**
 * Frames come as the main looper's clock moves, one each 16 ms, not as soon as posted: ride
 * tracking's spinner turns without end, so a looper running frames at once is never idle.
 */
fun pauseFrames() {
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
}

/** The next activity started, past the location permission prompts (the booking map asks as it opens). */
fun Activity.nextStartedScreen(): android.content.Intent? = generateSequence { shadowOf(this).nextStartedActivity }
    .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }

/** The value once it comes, running the main looper (a frame's time a step) and Compose's snapshots meanwhile. */
fun <T> await(value: () -> T?): T {
    // Up to about 15 s: the machine may be busy.
    repeat(1500) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        value()?.let { return it }
        Thread.sleep(10)
    }
    // Where the background work stands: coroutine workers and OkHttp calls busy in the app's or OkHttp's code.
    val busy = Thread.getAllStackTraces().filterKeys { it.name.startsWith("DefaultDispatcher") || it.name.startsWith("OkHttp") }.values
        .filter { trace -> trace.any { !it.className.startsWith("kotlinx.") && !it.className.startsWith("java.") && !it.className.startsWith("jdk.") } }
        .joinToString("\n--\n") { trace -> trace.take(25).joinToString("\n") }
    throw AssertionError("Nothing came; the last logs:\n" +
        ShadowLog.getLogs().takeLast(20).joinToString("\n") { it.tag + " " + it.msg + (it.throwable?.let { t -> " $t" } ?: "") } +
        "\nbusy workers:\n" + busy + "\ndialogs shown:\n" + org.robolectric.shadows.ShadowDialog.getShownDialogs().joinToString("\n") { dialog ->
            dialog.javaClass.simpleName + " " + dialog.isShowing + " " +
                dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text })
}

/** In the booking screen's nav host: destination and pickup picked, the header's OK opens the offer sheet. */
fun openOfferSheet(navHost: Fragment): OfferViewModelImpl {
    val panel = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PickupAddressFragment)?.viewModel }
    pickAddresses(panel)
    // The header's OK, enabled once pickup and destination are set, opens the sheet.
    await { panel.summaryState.value?.toolbarAction?.takeIf { it.enabled } }.action()
    return await { (navHost.childFragmentManager.fragments.singleOrNull() as? OfferFragment)?.viewModel as? OfferViewModelImpl }
}

/** The pickup panel's fields: the destination (the Atomium) and the pickup (Place Flagey) picked. */
fun pickAddresses(panel: PickupAddressViewModel) {
    panel.onDestinationSelected()
    await { panel.destinationUiState.value.inputFieldModel.isFocused.takeIf { it } }
    pick(panel, AddressFieldType.DESTINATION, "atomium")
    pick(panel, AddressFieldType.PICKUP, "flagey")
}

/** Book now from the offer sheet once its offer is priced and selected: ride tracking follows. */
fun bookNow(navHost: Fragment) = bookNow(openOfferSheet(navHost))

/** Book now from this offer sheet once its offer is priced and selected. */
fun bookNow(sheet: OfferViewModelImpl) {
    await { sheet.selectedOfferItem.value?.takeIf { it.fare.isNotEmpty() } }
    await { sheet.fare.value?.takeIf { it.isSelected } }
    sheet.bookingState.value!!.onClick()
}

/**
 * The payment authorization screen, once the backend holds a booking for it: Stripe's SDK confirms the
 * payment intent and hands its result back through its relay activity.
 */
fun authorizeThroughStripe(navHost: Fragment, controller: ActivityController<out Activity>) {
    await { navHost.childFragmentManager.fragments.lastOrNull() as? PaymentAuthorizationConfirmationFragment }
    await {
        shadowOf(controller.get()).peekNextStartedActivityForResult()
            ?.takeIf { it.intent.component?.className?.startsWith("com.stripe.") == true }
    }
    CardForm.relayStripeResult(controller)
}

/** Ride tracking, once a booking is confirmed: the search for a driver on top of the booking flow. */
fun rideTracking(navHost: Fragment): SearchDriverFragment =
    await { navHost.childFragmentManager.fragments.lastOrNull() as? SearchDriverFragment }

/** Focuses the field, types the query and picks the first suggestion. */
private fun pick(panel: PickupAddressViewModel, field: AddressFieldType, query: String) {
    val model = if (field == AddressFieldType.PICKUP) panel.bookingManager.pickupField else panel.bookingManager.destinationField
    model.value.inputFieldModel.onFocusChange(true, field)
    model.value.inputFieldModel.onValueChange(query, field)
    val row = await {
        panel.bookingManager.suggestionRows.value.orEmpty().filterIsInstance<AddressItemSuggestionModel>()
            .firstOrNull { it.cell.title.orEmpty().lowercase().contains(query) }
    }
    row.cell.onClick()
    // The field shows the picked address.
    await { model.value.inputFieldModel.value?.takeIf { it == row.cell.title } }
}

/** A GET on the backend stand-in as the signed-in user, its JSON answer. */
fun SignedInStandIn.get(path: String): JsonNode {
    val request = Request.Builder().url(backend.apiBaseUrl().trimEnd('/') + path).build()
    return client.build().newCall(request).execute().use {
        assertTrue(it.toString(), it.isSuccessful)
        jacksonObjectMapper().readTree(it.body!!.string())
    }
}

/** A POST of JSON on the backend stand-in as the signed-in user, its answer. */
fun SignedInStandIn.post(path: String, json: String): String {
    val request = Request.Builder().url(backend.apiBaseUrl().trimEnd('/') + path)
        .post(json.toRequestBody("application/json".toMediaType())).build()
    return client.build().newCall(request).execute().use {
        check(it.isSuccessful) { "$path: ${it.code} ${it.body?.string()}" }
        it.body!!.string()
    }
}
