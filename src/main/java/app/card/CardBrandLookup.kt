package app.card

import app.pairing.lookup.PairingIntentLookup
import app.util.parcel.CardBrandRules

/** The card network of a typed number, by its leading digits (spaces and dashes ignored); UNKNOWN when none matches. */
class CardBrandLookup : PairingIntentLookup {
    override fun findIntent(intentId: String): CardBrandRules {
        val digits = intentId.filter { it.isDigit() }
        if (digits.isEmpty()) return CardBrandRules.UNKNOWN
        return CardBrandRules.values().firstOrNull { it != CardBrandRules.UNKNOWN && it.numberRegex.matches(digits) }
            ?: CardBrandRules.UNKNOWN
    }
}
