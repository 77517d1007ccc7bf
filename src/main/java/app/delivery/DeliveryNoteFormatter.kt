/*
 * Builds a notes line from a delivery's customer name and, when present, its order reference, each
 * placed after a label read from string resources.
 */
package app.delivery

import android.content.Context
import app.booking.request.DomainDeliveryInfo
import com.vip.taxi.R

class DeliveryNoteFormatter(private val context: Context) : NoteFormatter {

    override fun format(deliveryInfo: DomainDeliveryInfo): String {
        val formattedNotes = StringBuilder()
        formattedNotes.append(" ---- ${context.getString(R.string.delivery_form_notes_format_name)} ${deliveryInfo.customerName}")

        // A null orderReference adds no segment, while the name segment is always written.
        deliveryInfo.orderReference?.let {
            formattedNotes.append(" ---- ${context.getString(R.string.delivery_form_notes_format_orderid)} $it")
        }

        return formattedNotes.toString()
    }
}
