package app.module

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import com.belronex.core.presentation.AddressFieldType
import reflection.FunctionReference

// Supertype Coroutine
internal class GoToAddressFromOfferBookingRef(
    receiver: Any?,
) : FunctionReference(3, receiver, AddressScreenPresenter::class.java, "setAddressFieldEnabled", "setAddressFieldEnabled(Lcom/belronex/core/presentation/AddressFieldType;ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend (AddressFieldType, Boolean) -> Unit {
    /**
     * An address of the offer sheet tapped: the address fields with that one focused.
     */
    override suspend fun invoke(p1: AddressFieldType, p2: Boolean) = (receiver as AddressScreenPresenter).setAddressFieldEnabled(p1, p2)
}
