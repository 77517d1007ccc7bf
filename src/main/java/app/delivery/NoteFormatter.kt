/*
 * Contract for turning a delivery's info into a notes string.
 */
package app.delivery

import app.booking.request.DomainDeliveryInfo

interface NoteFormatter {

    fun format(deliveryInfo: DomainDeliveryInfo): String

}
