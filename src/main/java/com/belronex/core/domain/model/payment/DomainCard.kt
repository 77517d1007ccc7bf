/*
 * Holds a payment card and parcels it field by field in a fixed order. writeToParcel writes every
 * field, using writeNullableInt for the expiry month and year and a presence flag for the address.
 * CREATOR reads the same sequence back in the constructor's argument order. Adding, removing or
 * moving a field means changing both sides together.
 */
package com.belronex.core.domain.model.payment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.util.parcel.CardBrandRules
import app.util.parcel.OwnerType
import app.util.parcel.PaymentMethod2
import com.belronex.core.domain.model.address.DomainAddress

/**
 * A payment card. Only the id is required: a card typed into the form carries number, cvc, name
 * and address, a saved card carries last4, brand and the account details.
 */
@Keep
data class DomainCard(
    override val id: String,
    val number: String? = null,
    val name: String? = null,
    val expMonth: Int? = null,
    val expYear: Int? = null,
    val cvc: String? = null,
    val brand: CardBrandRules = CardBrandRules.UNKNOWN,
    val last4: String? = null,
    val address: DomainAddress? = null,
    val displayName: String? = null,
    val ownerType: OwnerType = OwnerType.UNKNOWN,
    val isValid: Boolean = true,
    val canPassengerEdit: Boolean = false,
    val pspCardId: String? = null,
    val businessAccountId: String? = null
) : PaymentMethod2, Parcelable {

    /**
     * createFromParcel reads in this exact order. A nullable Int and the address are preceded by
     * a 0/1 flag; the enums go by constant name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The id is the only string read back with !!, so it must be set; the other strings may be
        // null.
        out.writeString(id)
        out.writeString(number)
        out.writeString(name)
        // For example, expMonth 7 writes 1 and then 7, while null writes only 0. The reader sees 0
        // and reads no second int.
        writeNullableInt(out, expMonth)
        writeNullableInt(out, expYear)
        out.writeString(cvc)
        // Written by constant name; a name that is not a CardBrandRules constant makes enumValueOf
        // throw on reading.
        out.writeString(brand.name)
        out.writeString(last4)
        // The address is written inline with its own writeToParcel, after a 1 flag, and read back
        // by DomainAddress.CREATOR, so the two layouts must agree.
        if (address == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            address.writeToParcel(out, flags)
        }
        out.writeString(displayName)
        out.writeString(ownerType.name)
        // Booleans go as 1 or 0, and the reader treats only 1 as true.
        out.writeInt(if (isValid) 1 else 0)
        out.writeInt(if (canPassengerEdit) 1 else 0)
        out.writeString(pspCardId)
        out.writeString(businessAccountId)
    }

    override fun describeContents() = 0

    private fun writeNullableInt(out: Parcel, value: Int?) {
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DomainCard> {
            override fun createFromParcel(parcel: Parcel) = DomainCard(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                enumValueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DomainAddress.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                enumValueOf(parcel.readString()!!),
                parcel.readInt() == 1,
                parcel.readInt() == 1,
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<DomainCard>(size)
        }
    }
}
