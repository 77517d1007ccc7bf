/*
 * Holds two required navigation arguments, a pairing info object and a pairing intent id, and
 * rebuilds them from a Bundle. fromBundle reads pairingInfo, then pairingIntentId, and throws
 * IllegalArgumentException when either key is missing or maps to null, so a returned instance
 * always has both values.
 */
package app.pairing.codevalidation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import java.io.Serializable

data class PairingCodeValidationFragmentArgs(
        val pairingInfo: DomainPairingInfo,
        val pairingIntentId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PairingCodeValidationFragmentArgs {
            // Uses this class's loader so the parceled or serialized pairing info can be
            // unmarshalled into app classes.
            bundle.classLoader = PairingCodeValidationFragmentArgs::class.java.classLoader
            val __pairingInfo : DomainPairingInfo
            if (bundle.containsKey("pairingInfo")) {
                // Checks the declared type, not the stored value; a DomainPairingInfo that is
                // neither Parcelable nor Serializable throws even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(DomainPairingInfo::class.java)
                        || Serializable::class.java.isAssignableFrom(DomainPairingInfo::class.java)) {
                    __pairingInfo = bundle.get("pairingInfo") as DomainPairingInfo?
                            ?: throw IllegalArgumentException("Argument \"pairingInfo\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(DomainPairingInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pairingInfo\" is missing and does not have an android:defaultValue")
            }
            val __pairingIntentId : String
            if (bundle.containsKey("pairingIntentId")) {
                __pairingIntentId = bundle.getString("pairingIntentId") ?: throw IllegalArgumentException("Argument \"pairingIntentId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"pairingIntentId\" is missing and does not have an android:defaultValue")
            }
            return PairingCodeValidationFragmentArgs(__pairingInfo, __pairingIntentId)
        }
    }

}
