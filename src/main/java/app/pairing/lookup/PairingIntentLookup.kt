/*
 * Maps an intent id to a CardBrandRules value through findIntent.
 */
package app.pairing.lookup

import app.util.parcel.CardBrandRules

interface PairingIntentLookup {
    fun findIntent(intentId: String): CardBrandRules
}
