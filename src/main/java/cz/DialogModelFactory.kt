package cz

import android.app.Application
import app.di.DialogEvent2
import app.di.GenericErrorDialogEvent
import app.di.PairingPaymentErrorEvent
import app.di.TravelRulesDateTimeError
import app.di.TravelRulesLocationError

/**
 * The dialog for a booking request the backend refused by its error code (BookingMapperKt's
 * toCommandState codes): cash not allowed for this ride, the pickup outside the allowed area, the
 * pickup time outside the allowed times; other codes get the generic error, whose dismissal runs
 * onTimeout.
 */
object DialogModelFactory {

    fun create(errorCode: String?, errorTitle: String?, application: Application, onTimeout: (() -> Unit)?): DialogEvent2 =
        when (errorCode) {
            "BOOKING-COMMAND-CASH-PAYMENT-METHOD-NOT-ALLOWED" -> PairingPaymentErrorEvent(onTimeout)
            "BOOKING-COMMAND-46" -> TravelRulesLocationError(errorTitle)
            "BOOKING-COMMAND-47", "BOOKING-COMMAND-48" -> TravelRulesDateTimeError(errorTitle)
            else -> GenericErrorDialogEvent(onDismiss = onTimeout)
        }
}
