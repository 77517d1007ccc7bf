package com.belronex.core.domain.model.pairing

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.booking.request.DomainDriver
import app.booking.request.DomainVehicle

/**
 * A booking found by its reference, with the fleet that holds it and, when known, its driver and
 * vehicle.
 */
@Keep
data class DomainPairingInfo(
    val bookingReferenceId: String,
    val fleetId: String,
    val driver: DomainDriver? = null,
    val vehicle: DomainVehicle? = null
) : Parcelable {

    /**
     * Driver and vehicle are written with writeValue, so they travel as whatever Parcelable or
     * Serializable they are; createFromParcel reads them back with this class's loader.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bookingReferenceId)
        out.writeString(fleetId)
        out.writeValue(driver)
        out.writeValue(vehicle)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DomainPairingInfo> {
            override fun createFromParcel(parcel: Parcel) = DomainPairingInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readValue(DomainPairingInfo::class.java.classLoader) as DomainDriver?,
                parcel.readValue(DomainPairingInfo::class.java.classLoader) as DomainVehicle?
            )

            override fun newArray(size: Int) = arrayOfNulls<DomainPairingInfo>(size)
        }
    }
}
