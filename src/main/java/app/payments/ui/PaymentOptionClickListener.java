/*
 * Click listener whose variant picks one of two actions. Variant 0 closes a favourite-confirmation
 * screen through its view model's close callback, and any other variant delegates to a static
 * method on the Stripe PaymentOptionsActivity.
 */
package app.payments.ui;

import android.view.View;

import com.stripe.android.paymentsheet.PaymentOptionsActivity;

import app.di.BaseViewModelFragment2;

// Handles clicks for one of several merged listeners, picked by variant.
public final class PaymentOptionClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public PaymentOptionClickListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // Variant 0 needs target to be a ConfirmFavouriteFragment; the clicked view is
                // ignored and the close callback is invoked with no arguments.
                BaseViewModelFragment2 fragment = (ConfirmFavouriteFragment) this.target;
                ((ConfirmFavouriteViewModel) fragment.getViewModel()).getOnCloseCallback().invoke();
                return;
            default:
                // Every other variant casts target to PaymentOptionsActivity and passes it along
                // with the clicked view.
                PaymentOptionsActivity.q((PaymentOptionsActivity) this.target, view);
                return;
        }
    }
}
