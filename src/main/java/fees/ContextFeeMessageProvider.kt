/*
 * Builds the title-and-description messages for a booking pricing's fees from string resources
 * read through the given context. Each non-null fee field adds one message. The list keeps a fixed
 * order: booking, additional, no-show, then cancellation fees. It is empty when all four fields
 * are null.
 */
package fees

import android.content.Context
import com.belronex.core.domain.model.booking.DomainBookingPricing
import com.vip.taxi.R

class ContextFeeMessageProvider(private val context: Context) : FeeMessageProvider {

    /**
     * Returns a new list on each call; for example, a pricing with only noShowFee and
     * cancellationFees set yields two messages, with no-show first.
     */
    override suspend fun getFeeMessages(pricing: DomainBookingPricing): List<FeeMessage> {
        return ArrayList<FeeMessage>().apply {
            if (pricing.bookingFees != null) {
                // The app name is read only when booking fees exist, and it fills the format
                // argument of the booking-fees description.
                val appName = context.getString(R.string.app_name)
                add(
                    FeeMessage(
                        context.getString(R.string.how_fees_work_bottom_sheet_detail_booking_fees_title),
                        context.getString(
                            R.string.how_fees_work_bottom_sheet_detail_booking_fees_description,
                            appName
                        )
                    )
                )
            }
            if (pricing.additionalFees != null) {
                add(
                    FeeMessage(
                        context.getString(R.string.how_fees_work_bottom_sheet_detail_additional_fees_title),
                        context.getString(R.string.how_fees_work_bottom_sheet_detail_additional_fees_description)
                    )
                )
            }
            if (pricing.noShowFee != null) {
                add(
                    FeeMessage(
                        context.getString(R.string.how_fees_work_bottom_sheet_detail_noshow_fee_title),
                        context.getString(R.string.how_fees_work_bottom_sheet_detail_noshow_fee_description)
                    )
                )
            }

            if (pricing.cancellationFees != null) {
                add(
                    FeeMessage(
                        context.getString(R.string.how_fees_work_bottom_sheet_detail_cancel_fee_title),
                        context.getString(R.string.how_fees_work_bottom_sheet_detail_cancel_fee_description)
                    )
                )
            }
        }
    }
}
