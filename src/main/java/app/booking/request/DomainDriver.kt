package app.booking.request

import android.os.Parcel
import android.os.Parcelable
import com.belronex.core.domain.model.address.DomainAddress

/**
 * The driver of a booking or a driver near the passenger: who they are, where they are, how to
 * call them and the map icon of their vehicle.
 */
data class DomainDriver(
    val driverId: String? = null,
    val name: String? = null,
    val givenName: String? = null,
    val familyName: String? = null,
    val license: String? = null,
    val pictureUrl: String? = null,
    val position: DomainAddress? = null,
    val contactPhoneNumber: String? = null,
    val mapIconUrl: String? = null,
) : Parcelable {

    /** The number to call the driver on (the booking's contact number). */
    val phone: String? get() = contactPhoneNumber

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(driverId)
        dest.writeString(name)
        dest.writeString(givenName)
        dest.writeString(familyName)
        dest.writeString(license)
        dest.writeString(pictureUrl)
        dest.writeParcelable(position, flags)
        dest.writeString(contactPhoneNumber)
        dest.writeString(mapIconUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DomainDriver> {
            override fun createFromParcel(parcel: Parcel) = DomainDriver(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                @Suppress("DEPRECATION")
                parcel.readParcelable(DomainAddress::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<DomainDriver>(size)
        }
    }
}
