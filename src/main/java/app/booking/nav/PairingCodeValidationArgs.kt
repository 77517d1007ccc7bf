/*
 * Navigation action in the pairing graph to pairing code validation that carries the pairing info
 * object and a pairing intent id. The bundle is rebuilt on each read, and how the pairing info is
 * stored depends on which interface its class implements.
 */
package app.booking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import com.vip.taxi.booking.R
import java.io.Serializable

data class PairingCodeValidationArgs(val pairingInfo: DomainPairingInfo, val pairingIntentId: String) : NavDirections {
    override val actionId = R.id.nav_graph_pairing_action_pairing_code_validation
    override val arguments: Bundle
        get() = Bundle().apply {
            // The test is on the class, not the instance, so every value takes the same branch,
            // and Parcelable wins if both apply.
            if (Parcelable::class.java.isAssignableFrom(DomainPairingInfo::class.java)) {
                putParcelable("pairingInfo", pairingInfo)
            } else if (Serializable::class.java.isAssignableFrom(
                    DomainPairingInfo::class.java
                )
            ) {
                putSerializable("pairingInfo", pairingInfo as Serializable)
            } else {
                // Reached only when the class implements neither interface, which stops the bundle
                // from being built at all.
                throw UnsupportedOperationException(
                    "${DomainPairingInfo::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Added only after the pairing info step succeeds, and the key matches the property
            // name.
            putString("pairingIntentId", pairingIntentId)
        }

    override fun toString() =
        "NavGraphPairingActionPairingCodeValidation(pairingInfo=$pairingInfo, pairingIntentId=$pairingIntentId)"
}
