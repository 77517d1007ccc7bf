/*
 * Holds a latitude and longitude pair that Android can pass between components by writing both
 * doubles into a Parcel.
 */
package app.address4

import android.os.Parcel
import android.os.Parcelable

data class DomainCoordinates(
    val latitude: Double,
    val longitude: Double
): Parcelable {

    override fun writeToParcel(out: Parcel, f: Int) {
        out.writeDouble(latitude)
        out.writeDouble(longitude)
    }

    override fun describeContents() = 0

    companion object CREATOR: Parcelable.Creator<DomainCoordinates> {
        override fun createFromParcel(parcel: Parcel): DomainCoordinates {
            // Reads latitude first, then longitude, the order writeToParcel wrote them; reading
            // them the other way would swap the coordinates.
            return DomainCoordinates(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<DomainCoordinates?> {
            return arrayOfNulls(size)
        }
    }
}
