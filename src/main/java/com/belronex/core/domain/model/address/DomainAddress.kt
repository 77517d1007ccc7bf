/*
 * Holds a postal address with optional coordinates and type tags, and flattens it into an Android
 * Parcel by hand. createFromParcel must read the fields in exactly the order writeToParcel writes
 * them, since the parcel carries no field names.
 */
package com.belronex.core.domain.model.address

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.address4.DomainCoordinates
import java.util.UUID

@Keep
data class DomainAddress(
    val id: String = UUID.randomUUID().toString(),
    var description: String? = "",
    val coordinates: DomainCoordinates? = null,
    val country: String? = "",
    val street1: String? = "",
    val street2: String? = "",
    val city: String? = "",
    val state: String? = "",
    val postalCode: String? = "",
    val types: List<String>? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(description)
        // A 0 or 1 flag comes before the coordinates so the reader knows whether nested coordinate
        // data follows, and the CREATOR checks it with readInt before reading.
        if (coordinates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            coordinates.writeToParcel(dest, flags)
        }
        dest.writeString(country)
        dest.writeString(street1)
        dest.writeString(street2)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(postalCode)
        dest.writeStringList(types)
    }

    companion object CREATOR : Parcelable.Creator<DomainAddress> {
        override fun createFromParcel(source: Parcel) = DomainAddress(
            source.readString()!!,
            source.readString(),
            if (source.readInt() == 0) null else DomainCoordinates.CREATOR.createFromParcel(source),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.createStringArrayList()
        )

        override fun newArray(size: Int) = arrayOfNulls<DomainAddress>(size)
    }
}
