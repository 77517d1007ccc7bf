/*
 * Describes the arguments a screen or flow is opened with, as a closed set of subclasses, and
 * carries them across a Bundle by parcelling. writeToParcel writes the runtime class's simple name
 * and then at most one field. CREATOR.createFromParcel reads that name back, picks the matching
 * constructor and reads the same field. Both when blocks must therefore list the same names and
 * read exactly what was written. toBundle stores the instance under EXTRA_NAVIGATION_PARAMS.
 */
package com.belronex.core.domain.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType

/**
 * What a flow or screen is opened with. It travels in a Bundle under EXTRA_NAVIGATION_PARAMS and
 * parcels itself by the subclass's simple name followed by its fields.
 */
sealed class DomainNavigationParams : Parcelable {

    /**
     * CreateFavourite subclasses this, so writeToParcel's first branch also serves it; its own
     * simple name still goes first, so it comes back as a CreateFavourite, not a
     * CreateFavouriteParams.
     */
    open class CreateFavouriteParams(@JvmField val favouriteType: DomainFavouriteType?) : DomainNavigationParams()
    class CreateFavourite(favouriteType: DomainFavouriteType?) : CreateFavouriteParams(favouriteType)

    /** Opens a saved favourite for editing. */
    open class AlreVel(@JvmField val favourite: DomainFavourite) : DomainNavigationParams()
    /**
     * Parcelled through AlreVel's branch, but read back under its own name, so the subclass
     * survives the round trip.
     */
    class AlreVelParams(favourite: DomainFavourite) : AlreVel(favourite)
    class FavouriteParams(@JvmField val favourite: DomainFavourite) : DomainNavigationParams()

    /** Ride tracking of a booking; a deep link without a booking id gives an empty id. */
    open class ElnoVia(bookingId: String?) : DomainNavigationParams() {
        /**
         * Always holds a string, so ElnoVia and ElnoViaParams never write a null id, and a missing
         * id reads back as the empty string.
         */
        @JvmField val bookingId: String = bookingId.orEmpty()
    }
    class ElnoViaParams(bookingId: String?) : ElnoVia(bookingId)
    class Booking(@JvmField val bookingId: String) : DomainNavigationParams()
    /**
     * The id may be null; writeString and readString carry null through, so a null id survives the
     * round trip.
     */
    class Rating(@JvmField val bookingId: String?) : DomainNavigationParams()

    /**
     * This type and those below that take a non-null string are read back with !!, which matches
     * their non-null constructor parameters.
     */
    class EditCard(@JvmField val id: String) : DomainNavigationParams()
    class AddCard(@JvmField val source: String) : DomainNavigationParams()
    /**
     * Only the wrapped card's id is parcelled; the reader wraps it in a new EditCard.
     */
    class ShowCardDetails(@JvmField val card: EditCard) : DomainNavigationParams()
    object ShowVoucher : DomainNavigationParams()

    class Update(@JvmField val storeUrl: String) : DomainNavigationParams()
    class Message(@JvmField val message: String) : DomainNavigationParams()
    class ShowError(@JvmField val message: String) : DomainNavigationParams()
    /**
     * Each object writes only its name, and the reader returns that same object, so == holds after
     * a round trip.
     */
    object SessionExpired : DomainNavigationParams()
    object Logout : DomainNavigationParams()
    object UiEventParams : DomainNavigationParams()
    object FeedbackEvent : DomainNavigationParams()

    fun toBundle(): Bundle = Bundle().apply { putParcelable(EXTRA_NAVIGATION_PARAMS, this@DomainNavigationParams) }

    override fun describeContents() = 0

    /**
     * The simple name is the type tag: renaming a subclass without changing its CREATOR branch
     * makes reading it fail.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(javaClass.simpleName)
        when (this) {
            is CreateFavouriteParams -> out.writeString(favouriteType?.name)
            is AlreVel -> out.writeParcelable(favourite, flags)
            is FavouriteParams -> out.writeParcelable(favourite, flags)
            is ElnoVia -> out.writeString(bookingId)
            is Booking -> out.writeString(bookingId)
            is Rating -> out.writeString(bookingId)
            is EditCard -> out.writeString(id)
            is AddCard -> out.writeString(source)
            is ShowCardDetails -> out.writeString(card.id)
            is Update -> out.writeString(storeUrl)
            is Message -> out.writeString(message)
            is ShowError -> out.writeString(message)
            // These objects carry no data, so only the name is written.
            ShowVoucher, SessionExpired, Logout, UiEventParams, FeedbackEvent -> Unit
        }
    }

    companion object {
        const val EXTRA_NAVIGATION_PARAMS = "EXTRA_NAVIGATION_PARAMS"

        @JvmField
        val CREATOR = object : Parcelable.Creator<DomainNavigationParams> {
            override fun createFromParcel(p: Parcel): DomainNavigationParams {
                // Reads a nested DomainFavourite with its own class loader; a null read throws
                // IllegalArgumentException from requireNotNull.
                fun favourite() = requireNotNull(p.readParcelable<DomainFavourite>(DomainFavourite::class.java.classLoader))
                // A null name gives a null type. For example, WORK is written as "WORK" and read
                // back as DomainFavouriteType.WORK. A name that is not a constant makes
                // enumValueOf throw.
                fun type() = p.readString()?.let { enumValueOf<DomainFavouriteType>(it) }
                // The tag is read first, as it was written first; an unknown or null tag falls to
                // else and throws IllegalArgumentException.
                return when (val name = p.readString()) {
                    "CreateFavouriteParams" -> CreateFavouriteParams(type())
                    "CreateFavourite" -> CreateFavourite(type())
                    "AlreVel" -> AlreVel(favourite())
                    "AlreVelParams" -> AlreVelParams(favourite())
                    "FavouriteParams" -> FavouriteParams(favourite())
                    "ElnoVia" -> ElnoVia(p.readString())
                    "ElnoViaParams" -> ElnoViaParams(p.readString())
                    "Booking" -> Booking(p.readString()!!)
                    "Rating" -> Rating(p.readString())
                    "EditCard" -> EditCard(p.readString()!!)
                    "AddCard" -> AddCard(p.readString()!!)
                    "ShowCardDetails" -> ShowCardDetails(EditCard(p.readString()!!))
                    "Update" -> Update(p.readString()!!)
                    "Message" -> Message(p.readString()!!)
                    "ShowError" -> ShowError(p.readString()!!)
                    "ShowVoucher" -> ShowVoucher
                    "SessionExpired" -> SessionExpired
                    "Logout" -> Logout
                    "UiEventParams" -> UiEventParams
                    "FeedbackEvent" -> FeedbackEvent
                    else -> throw IllegalArgumentException("Unknown navigation params $name")
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<DomainNavigationParams>(size)
        }
    }
}
