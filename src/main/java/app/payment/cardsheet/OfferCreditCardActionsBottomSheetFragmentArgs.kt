/*
 * Carries the DomainCard argument for the offer card-actions bottom sheet and reads it back from a
 * Bundle.
 */
package app.payment.cardsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.payment.DomainCard
import java.io.Serializable

data class OfferCreditCardActionsBottomSheetFragmentArgs(val card: DomainCard) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferCreditCardActionsBottomSheetFragmentArgs {
            // The class loader is set before the first read so the bundle can unpack the card's
            // class when it deserializes.
            bundle.classLoader = OfferCreditCardActionsBottomSheetFragmentArgs::class.java.classLoader

            @Suppress("NAME_SHADOWING")
            val card: DomainCard?

            if (!bundle.containsKey("card")) {
                throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
            }

            // This check depends only on the DomainCard type, not on the bundle, so it either
            // always passes or always throws.
            if (Parcelable::class.java.isAssignableFrom(DomainCard::class.java) ||
                Serializable::class.java.isAssignableFrom(DomainCard::class.java)
            ) {
                card = bundle.get("card") as DomainCard?
            } else {
                throw UnsupportedOperationException(
                    "${DomainCard::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // A present key holding null ends here as IllegalArgumentException, since card is
            // non-null in the constructor.
            if (card != null) {
                return OfferCreditCardActionsBottomSheetFragmentArgs(card)
            } else {
                throw IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.")
            }
        }
    }
}
