package cz

import android.app.Application
import app.di.CashNotAllowError
import app.di.DialogEvent2
import app.di.GenericErrorDialogEvent
import app.di.TravelRulesDateTimeError
import app.di.TravelRulesFrequencyError
import app.di.TravelRulesLocationError
import app.di.TravelRulesMaxAmountError
import app.di.TravelRulesPeriodError

/**
 * The dialog for a booking request the backend refused by its error code (BookingMapperKt's
 * toCommandState codes): cash not allowed for this ride (errorTitle is the app's name, put in its
 * message), and the travel rules the codes 46 to 53 stand for, in the order of the rule events
 * (the pickup's place, the pickup's date and time, how often, the amount, the period); other codes
 * get the generic error, whose dismissal runs onTimeout.
 */
object DialogModelFactory {

    fun create(errorCode: String?, errorTitle: String?, application: Application, onTimeout: (() -> Unit)?): DialogEvent2 =
        when (errorCode) {
            "BOOKING-COMMAND-CASH-PAYMENT-METHOD-NOT-ALLOWED" -> CashNotAllowError(application, errorTitle.orEmpty())
            "BOOKING-COMMAND-46" -> TravelRulesLocationError(errorTitle)
            "BOOKING-COMMAND-47", "BOOKING-COMMAND-48" -> TravelRulesDateTimeError(errorTitle)
            "BOOKING-COMMAND-49" -> TravelRulesFrequencyError(errorTitle)
            "BOOKING-COMMAND-51" -> TravelRulesMaxAmountError(errorTitle)
            "BOOKING-COMMAND-53" -> TravelRulesPeriodError(errorTitle)
            else -> GenericErrorDialogEvent(onDismiss = onTimeout)
        }
}
