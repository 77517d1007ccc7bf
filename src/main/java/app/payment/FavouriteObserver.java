/*
 * A LiveData observer switched on the type code it is given, with target cast to a different class
 * in each branch. Type 0 shows feedback for a one-shot FeedbackEvent. Type 1 refreshes the
 * search-history view model when a RefreshRequest arrives. Type 2 enables or disables the save
 * menu item. Types 3, 4 and any other value hand target and value to static methods of the payment
 * classes.
 */
package app.payment;

import android.content.Context;
import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.belronex.passengerapp.presentation.address.search.SearchHistoryEditPrebookingViaAddressFragment;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.ui.BaseSheetActivity;
import com.stripe.android.ui.core.Amount;
import com.stripe.android.view.AddPaymentMethodActivity;
import com.vip.taxi.R;

import app.address.search.SearchHistoryEditPrebookingViaViewModel;
import app.di.BaseViewModelFragment2;
import app.di.FeedbackEvent;
import app.feedback.FeedbackUtils;
import app.net.resource.LiveEvent;
import app.payments.ui.ConfirmFavouriteFragment;
import app.ui.binding.ConfirmFavouriteBinding;
import app.ui.favourites.RefreshRequest;
import runtime.RuntimeChecks;
import values.Outcome;

public final class FavouriteObserver implements Observer {
    public final int type;
    public final Object target;

    public FavouriteObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                {
                    Context context = (Context) this.target;
                    FeedbackEvent event = (FeedbackEvent) ((LiveEvent) obj).getContentIfNotHandled();
                    // Feedback is shown only when the event content and the context are both
                    // non-null.
                    if (event != null && context != null) {
                        FeedbackUtils.showFeedback(context, event);
                    }
                    return;
                }
            case 1:
                {
                    // The fragment is cast to SearchHistoryEditPrebookingViaAddressFragment and
                    // used through BaseViewModelFragment2 to reach getViewModel.
                    BaseViewModelFragment2 fragment = (SearchHistoryEditPrebookingViaAddressFragment) this.target;
                    LiveEvent event = (LiveEvent) obj;
                    int i = SearchHistoryEditPrebookingViaAddressFragment.DEFAULT_MODE;
                    RuntimeChecks.checkParameterNotNull(fragment, "this$0");
                    // The request's content is only tested for null; any non-null RefreshRequest
                    // triggers one refresh.
                    if ((RefreshRequest) event.getContentIfNotHandled() != null) {
                        ((SearchHistoryEditPrebookingViaViewModel) fragment.getViewModel()).refresh();
                    }
                    return;
                }
            case 2:
                {
                    ConfirmFavouriteFragment fragment = (ConfirmFavouriteFragment) this.target;
                    Boolean enabled = (Boolean) obj;
                    int i = ConfirmFavouriteFragment.DEFAULT_MODE;
                    RuntimeChecks.checkParameterNotNull(fragment, "this$0");
                    ConfirmFavouriteBinding binding = fragment.binding;
                    // A binding that has not been set is reported through throwUninitialized, and
                    // throw null ends the branch in any case.
                    if (binding == null) {
                        RuntimeChecks.throwUninitialized("binding");
                        throw null;
                    }
                    MenuItem item = binding.toolbar.getMenu().findItem(R.id.menu_confirm_favourite_fragment_save);
                    // A null Boolean fails this check before it can be unboxed in setEnabled.
                    RuntimeChecks.checkExpressionNotNull(enabled, "it");
                    // The item's enabled state follows each emitted value, so true makes save
                    // clickable and false greys it out.
                    item.setEnabled(enabled);
                    return;
                }
            case 3:
                PaymentSheetActivity.r((PaymentSheetActivity) this.target, (Amount) obj);
                return;
            case 4:
                BaseSheetActivity.k((BaseSheetActivity) this.target, (Boolean) obj);
                return;
            default:
                // Catches every type other than 0 to 4.
                AddPaymentMethodActivity.f((AddPaymentMethodActivity) this.target, (Outcome) obj);
                return;
        }
    }
}
