package pairing.mapping

import app.pairing.PairingIntent
import com.belronex.core.data.model.pairing.PairingIntentResponse

/** The domain intent of a response; null when there is no response or it names no intent. */
fun toPairingIntent(response: PairingIntentResponse?): PairingIntent? =
    response?.pairingIntentId?.let { id ->
        PairingIntent(id, response.bookingReference, response.fleetId, response.status)
    }
