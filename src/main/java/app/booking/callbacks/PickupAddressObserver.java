/*
 * LiveData observer with three behaviours chosen by the type set in the constructor. Type 0
 * updates a BookingViewModel's address UI, and type 1 calls updateCtaState on an
 * OfferViewModelImpl, ignoring the emitted value. Any other type scrolls a PickupAddressFragment's
 * field list back to the top when the emitted Boolean is true.
 */
package app.booking.callbacks;

import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment;

import androidx.lifecycle.Observer;

import app.booking.bindings.AbstractPickupAddressBinding;
import app.offer.OfferViewModelImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PickupAddressObserver implements Observer {
    public final int type;
    public final Object target;

    public PickupAddressObserver(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ((BookingViewModel) this.target).updateAddressUi(null);
                return;
            case 1:
                OfferViewModelImpl offerViewModelImpl = (OfferViewModelImpl) this.target;
                offerViewModelImpl.updateCtaState();
                return;
            default:
                PickupAddressFragment pickupAddressFragment =
                        (PickupAddressFragment) this.target;
                // The value must be a non-null Boolean, because unboxing null throws a
                // NullPointerException.
                Boolean bool = (Boolean) obj;
                if (bool.booleanValue()) {
                    AbstractPickupAddressBinding abstractPickupAddressBinding =
                            pickupAddressFragment.binding;
                    if (abstractPickupAddressBinding != null) {
                        abstractPickupAddressBinding.fieldsScrollView.scrollTo(0, 0);
                    } else {
                        // Kotlin's helper throws UninitializedPropertyAccessException, so the
                        // fragment's binding must be assigned before a true value arrives.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
        }
    }
}
