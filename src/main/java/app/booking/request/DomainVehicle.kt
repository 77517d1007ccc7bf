/*
 * Carries a booking's vehicle across Android Parcels. writeToParcel writes the eight fields in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order, so both
 * lists must change together.
 */
package app.booking.request

import android.os.Parcel
import android.os.Parcelable

/**
 * The vehicle of a booking: make, model, year, colour, its plate and registration, and the
 * fleet's reference for it.
 */
data class DomainVehicle(
    val id: String? = null,
    val make: String? = null,
    val model: String? = null,
    val year: Int? = null,
    val colour: String? = null,
    val plate: String? = null,
    val registrationPlate: String? = null,
    val reference: String? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(make)
        dest.writeString(model)
        // year is nullable, so writeValue tags it with its type or null, which writeInt cannot do.
        // The reader casts readValue back to Int?, so a null year comes back as null, not 0.
        dest.writeValue(year)
        dest.writeString(colour)
        dest.writeString(plate)
        dest.writeString(registrationPlate)
        dest.writeString(reference)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DomainVehicle> {
            override fun createFromParcel(parcel: Parcel) = DomainVehicle(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<DomainVehicle>(size)
        }
    }
}
