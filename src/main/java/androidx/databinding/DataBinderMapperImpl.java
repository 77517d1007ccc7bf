/*
 * Turns an inflated layout's root view into its binding object: getDataBinder picks a branch by
 * layout id and builds the binding only when the root view's tag names that layout's "_0" variant,
 * and getLayoutId maps such a tag back to a layout id. Multi-root inflation and BR-id names are
 * answered with null, and so is any layout id with no branch here.
 */
package androidx.databinding;

import android.view.View;

import app.booking.bindings.FragmentOfferBinding;
import app.ui.binding.ManagePaymentMethodsFlowBinding;
import app.ui.binding.OnboardingBinding;
import app.ui.binding.ManageFavouritesFlowBinding;
import app.ui.binding.AddFavouriteFlowBinding;
import app.ui.binding.FragmentConfirmFavouriteBinding;

import com.vip.taxi.R;

/**
 * The app's data-binding mapper, which the data-binding compiler generates and DataBindingUtil
 * loads by this name: the bindings of the layouts in the build that are inflated through
 * DataBindingUtil (activity_onboarding, fragment_offer).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Onboarding, like the payment-methods flow below, is strict: a matching id with any other
        // tag throws instead of falling through, so a wrong root view fails loudly rather than
        // yielding null.
        if (layoutId == R.layout.activity_onboarding) {
            Object tag = view.getTag();
            // Calling equals on the literal keeps a null tag from causing a NullPointerException;
            // a null tag then reaches the IllegalArgumentException below.
            if ("layout/activity_onboarding_0".equals(tag)) {
                // Each branch passes the caller's component and root view straight to the binding
                // constructor; the mapper keeps no state, so every call builds a new binding.
                return new OnboardingBinding(component, view);
            }
            // The message carries the received tag, for example "Received: null" when the root
            // view has no tag at all.
            throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        // Lenient form: id and tag must both match, otherwise the code falls through the remaining
        // checks to the final null.
        if (layoutId == R.layout.fragment_offer && "layout/fragment_offer_0".equals(view.getTag())) {
            return new FragmentOfferBinding(component, view);
        }
        // Payments: the manage-payment-methods flow's nav host.
        if (layoutId == R.layout.activity_manage_payment_methods_flow) {
            Object tag = view.getTag();
            if ("layout/activity_manage_payment_methods_flow_0".equals(tag)) {
                return new ManagePaymentMethodsFlowBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_manage_payment_methods_flow is invalid. Received: " + tag);
        }
        // Payments: the add-card flow's nav host.
        if (layoutId == R.layout.activity_add_card_flow && "layout/activity_add_card_flow_0".equals(view.getTag())) {
            return new app.ui.binding.AddCardFlowBinding(component, view);
        }
        // Payments: the edit-card flow's nav host.
        if (layoutId == R.layout.activity_edit_card_flow && "layout/activity_edit_card_flow_0".equals(view.getTag())) {
            return new bindings.NavHostBinding(component, view);
        }
        // profile
        if (layoutId == R.layout.activity_profile && "layout/activity_profile_0".equals(view.getTag())) {
            return new app.ui.binding.ProfileBinding(component, view);
        }
        // Favourites: the two flows' layouts and their confirm step.
        if (layoutId == R.layout.activity_manage_favourites_flow
                && "layout/activity_manage_favourites_flow_0".equals(view.getTag())) {
            return new ManageFavouritesFlowBinding(component, view);
        }
        if (layoutId == R.layout.activity_add_favourite_flow
                && "layout/activity_add_favourite_flow_0".equals(view.getTag())) {
            return new AddFavouriteFlowBinding(component, view);
        }
        if (layoutId == R.layout.fragment_confirm_favourite
                && "layout/fragment_confirm_favourite_0".equals(view.getTag())) {
            return new FragmentConfirmFavouriteBinding(component, view);
        }
        // history
        if (layoutId == R.layout.activity_history && "layout/activity_history_0".equals(view.getTag())) {
            return new app.ui.binding.ActivityHistoryBinding(component, view);
        }
        // Ride tracking: the pending screen.
        if (layoutId == R.layout.fragment_pending_ride_tracking
                && "layout/fragment_pending_ride_tracking_0".equals(view.getTag())) {
            return new app.booking.bindings.PendingElnoViaBindingImpl(component, view);
        }
        // Ride tracking: the driver-details screen.
        if (layoutId == R.layout.fragment_driver_details
                && "layout/fragment_driver_details_0".equals(view.getTag())) {
            return new app.booking.bindings.DriverDetailsBinding(component, view);
        }
        // Ride tracking: no driver found, reschedule.
        if (layoutId == R.layout.fragment_driver_not_found
                && "layout/fragment_driver_not_found_0".equals(view.getTag())) {
            return new app.booking.bindings.DriverNotFoundBinding(component, view);
        }
        // Ride tracking: the booking's payment authorization.
        if (layoutId == R.layout.fragment_payment_authorization_confirmation
                && "layout/fragment_payment_authorization_confirmation_0".equals(view.getTag())) {
            return new app.booking.bindings.PaymentAuthorizationConfirmationBinding(component, view);
        }
        // Ride tracking: the long wait.
        if (layoutId == R.layout.fragment_waiting_confirmation
                && "layout/fragment_waiting_confirmation_0".equals(view.getTag())) {
            return new app.booking.bindings.WaitingConfirmationBindingImpl(component, view);
        }
        // Reached for any unlisted layout id and for a lenient layout whose tag differs; the
        // caller gets null, not an exception.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are never bound here, whatever the id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Example: "layout/activity_profile_0" returns R.layout.activity_profile, while an
        // unlisted tag or null falls to the last line and returns 0.
        if ("layout/fragment_offer_0".equals(tag)) return R.layout.fragment_offer;
        if ("layout/activity_manage_payment_methods_flow_0".equals(tag)) return R.layout.activity_manage_payment_methods_flow;
        if ("layout/activity_profile_0".equals(tag)) return R.layout.activity_profile; // profile
        // The ternary doubles as the fallback, with 0 meaning no layout for this tag.
        return "layout/activity_onboarding_0".equals(tag) ? R.layout.activity_onboarding : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR ids are named, so every id, zero included, gives null.
        return null;
    }
}
