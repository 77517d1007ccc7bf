/*
 * Holds an amount tagged with a DiscountType plus two optional doubles, and makes it Parcelable.
 * Each double is preceded by an int presence flag, and CREATOR reads the fields back in the same
 * order.
 */
package com.belronex.core.domain.model.monetary

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.discount.DiscountType

@Keep
data class DomainMonetaryAmount(
    val type: DiscountType,
    val amountAsType: Double? = null,
    val currencyAmount: Double? = null
) : Parcelable {
    /** An amount of its type (a sum, or a percentage), as the tip screens build them. */
    constructor(discountType: DiscountType, value: Double) : this(discountType, amountAsType = value)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        // Parcel.writeDouble cannot carry null, so a 0 or 1 flag comes first. For example,
        // amountAsType 5.0 and currencyAmount null write the type name, 1, 5.0, 0.
        if (amountAsType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(amountAsType)
        }
        if (currencyAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(currencyAmount)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DomainMonetaryAmount> {
            // Kotlin evaluates arguments left to right, so each flag is read just before its
            // double, and a double is only read when its flag is non-zero.
            override fun createFromParcel(parcel: Parcel) = DomainMonetaryAmount(
                enumValueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )

            override fun newArray(size: Int) = arrayOfNulls<DomainMonetaryAmount>(size)
        }
    }
}
