/*
 * Holds the price breakdown of a booking, with every part optional, and writes it to an Android
 * Parcel by hand. Each nullable field is preceded by an int flag, 0 for null and 1 for present.
 * createFromParcel reads the flags and values back in the same order as writeToParcel, so adding
 * or reordering a field means changing both together.
 */
package com.belronex.core.domain.model.booking

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import com.belronex.core.domain.model.monetary.DomainPricingDiscount

@Keep
data class DomainBookingPricing(
    val fare: Double? = null,
    val additionalFees: Double? = null,
    val noShowFee: Double? = null,
    val bookingFees: DomainMonetaryAmount? = null,
    val cancellationFees: Double? = null,
    val discounts: List<DomainPricingDiscount>? = null,
    val totalPrice: Double? = null,
) : Parcelable {

    /**
     * True when any of the four fee fields is set, even if its value is zero; fare, discounts and
     * totalPrice are not checked.
     */
    fun hasFees(): Boolean =
        bookingFees != null || additionalFees != null || noShowFee != null || cancellationFees != null

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (fare == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(fare)
        }
        if (additionalFees == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(additionalFees)
        }
        if (noShowFee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(noShowFee)
        }
        if (bookingFees == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bookingFees.writeToParcel(dest, flags)
        }
        if (cancellationFees == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(cancellationFees)
        }
        // Discounts are written as the presence flag, then the count, then each discount in list
        // order. An empty list writes flag 1 and count 0, so it comes back as an empty list rather
        // than null.
        if (discounts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discounts.size)
            for (discount in discounts) {
                discount.writeToParcel(dest, flags)
            }
        }
        if (totalPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalPrice)
        }
    }

    companion object CREATOR : Parcelable.Creator<DomainBookingPricing> {
        override fun createFromParcel(source: Parcel): DomainBookingPricing {
            val fare = if (source.readInt() == 0) null else source.readDouble()
            val additionalFees = if (source.readInt() == 0) null else source.readDouble()
            val noShowFee = if (source.readInt() == 0) null else source.readDouble()
            // Only a zero flag means null; any other value makes the nested amount be read from
            // the stream.
            val bookingFees = if (source.readInt() == 0) null else DomainMonetaryAmount.CREATOR.createFromParcel(source)
            val cancellationFees = if (source.readInt() == 0) null else source.readDouble()
            val discounts = if (source.readInt() == 0) null else {
                val size = source.readInt()
                // The count read above presizes the list, so a count of 2 reads exactly two
                // discounts before the totalPrice flag.
                val parcels = ArrayList<DomainPricingDiscount>(size)
                for (i in 0 until size) {
                    parcels.add(DomainPricingDiscount.CREATOR.createFromParcel(source))
                }
                parcels
            }
            val totalPrice = if (source.readInt() == 0) null else source.readDouble()

            return DomainBookingPricing(
                fare,
                additionalFees,
                noShowFee,
                bookingFees,
                cancellationFees,
                discounts,
                totalPrice
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DomainBookingPricing>(size)
    }
}
