/*
 * Rebuilds the card actions screen's navigation arguments from a Bundle, requiring a non-null
 * "card" entry of a type that a bundle can hold and failing with an exception otherwise.
 */
package creditcard.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.payment.DomainCard
import java.io.Serializable

data class CreditCardActionsArgs(val card: DomainCard) : NavArgs{
	
	override fun toString(): String {
		return "CreditCardActionsBottomSheetFragmentArgs(" + "card=" + card + ")"
	}
	
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): CreditCardActionsArgs {
			// Set before reading so the bundle can unpack the DomainCard with a class loader that
			// knows its type.
			bundle.setClassLoader(CreditCardActionsArgs::class.java.getClassLoader())
			
			val __card : DomainCard
			if (bundle.containsKey("card")) {
				if (Parcelable::class.java.isAssignableFrom(DomainCard::class.java) ||
						Serializable::class.java.isAssignableFrom(DomainCard::class.java)) {
					// A key that is present but mapped to null also fails here.
					__card = bundle.get("card") as DomainCard? ?: throw IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.")
				} else {
					throw UnsupportedOperationException(DomainCard::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
			}
			return CreditCardActionsArgs(__card)
		}
	}
}
