/*
 * Binds FinalizationNavigator.goToCodeValidation as a two-argument (DomainPairingInfo, String) ->
 * Unit; the arity of 2 matches the two parameters in the signature string.
 */
package app.booking.actions

import finalization.FinalizationNavigator
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import reflection.FunctionReference

internal class GoToCodeValidationRef(receiver: Any?) : FunctionReference(
    2,
    receiver,
    FinalizationNavigator::class.java,
    "goToCodeValidation",
    "goToCodeValidation(Lcom/belronex/core/domain/model/pairing/DomainPairingInfo;Ljava/lang/String;)V",
    0
), (DomainPairingInfo, String) -> Unit {

    /**
     * The arguments keep their order: p1 is the pairing info and p2 the string.
     */
    override fun invoke(p1: DomainPairingInfo, p2: String) {
        (receiver as FinalizationNavigator).goToCodeValidation(p1, p2)
    }
}
