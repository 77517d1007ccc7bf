/*
 * Shared JSON arrays of card auth methods and card networks, used by both Google Pay request
 * builders in GooglePayDataSource.
 */
package app.payment.googlepay

import org.json.JSONArray

object GooglePayConstants {
    val AUTH_METHODS: JSONArray = JSONArray()
        .put("PAN_ONLY")
        .put("CRYPTOGRAM_3DS")

    val CARD_NETWORKS: JSONArray = JSONArray()
        .put("AMEX")
        .put("DISCOVER")
        .put("JCB")
        .put("MASTERCARD")
        .put("VISA")
}
