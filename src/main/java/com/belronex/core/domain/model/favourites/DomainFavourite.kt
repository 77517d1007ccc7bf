/*
 * Holds a named entry with an optional id, a DomainAddress and a DomainFavouriteType, and lets it
 * travel through an Android Parcel. writeToParcel and CREATOR must use the same field order: id,
 * name, the address's own fields inline, then the type's enum name.
 */
package com.belronex.core.domain.model.favourites

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.belronex.core.domain.model.address.DomainAddress

@Keep
data class DomainFavourite(
    var id: String? = null,
    var name: String,
    var address: DomainAddress,
    val type: DomainFavouriteType
) : Parcelable {

    /** The type under the name the settings list reads. */
    val favouriteType: DomainFavouriteType get() = type

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // The address is written inline with no presence flag, so the reader must call
        // DomainAddress.CREATOR at exactly this position.
        address.writeToParcel(out, flags)
        out.writeString(type.name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DomainFavourite> {
            // Reads in write order. A null id is kept, but a missing name or an unknown type name
            // throws instead of building a partial object.
            override fun createFromParcel(parcel: Parcel) = DomainFavourite(
                parcel.readString(),
                requireNotNull(parcel.readString()),
                requireNotNull(DomainAddress.CREATOR.createFromParcel(parcel)),
                enumValueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<DomainFavourite>(size)
        }
    }
}
