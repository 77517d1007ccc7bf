/*
 * Holds a discount with an optional id, a PromotionType, an optional display name and an optional
 * DomainMonetaryAmount, made Parcelable. Fields are read back in the order they were written.
 */
package com.belronex.core.domain.model.monetary

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.discount.PromotionType

@Keep
data class DomainPricingDiscount(
    val id: String? = null,
    val type: PromotionType,
    val displayName: String? = null,
    val discountConfiguration: DomainMonetaryAmount? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type.name)
        out.writeString(displayName)
        // A 0 flag marks an absent configuration; otherwise the amount's own fields follow inline
        // after a 1.
        if (discountConfiguration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            discountConfiguration.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DomainPricingDiscount> {
            // The nested amount is read with DomainMonetaryAmount.CREATOR at the current position,
            // so its layout must stay in step with that class's writeToParcel.
            override fun createFromParcel(parcel: Parcel) = DomainPricingDiscount(
                parcel.readString(),
                enumValueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DomainMonetaryAmount.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<DomainPricingDiscount>(size)
        }
    }
}
