/*
 * A LiveData observer switched on the type code it is given, with target cast to a different class
 * in each branch. Type 0 shows an error dialog for a one-shot DialogEvent2. Type 1 shows the
 * favourite-added feedback once a SaveSuccess event arrives. Types 2 to 5 and any other value hand
 * target and value unchanged to static methods of the payment classes. Type and target must match,
 * or the casts throw.
 */
package app.payment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.stripe.android.PaymentSession;
import com.stripe.android.PaymentSessionViewModel;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.model.PaymentSheetViewState;
import com.stripe.android.paymentsheet.ui.BaseSheetActivity;
import com.stripe.android.view.AddPaymentMethodActivity;
import com.stripe.android.view.PaymentAuthWebViewActivity;

import app.di.DialogEvent2;
import app.di.ErrorDialogs;
import app.di.FavouriteAddedFeedback;
import app.feedback.FeedbackUtils;
import app.net.resource.LiveEvent;
import app.payments.ui.ConfirmFavouriteFragment;
import app.payments.ui.SaveSuccess;
import functions.Callback1;
import runtime.RuntimeChecks;
import values.Outcome;

public final class PaymentObserver implements Observer {
    public final int type;
    public final Object target;

    public PaymentObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                {
                    Context context = (Context) this.target;
                    DialogEvent2 event = (DialogEvent2) ((LiveEvent) obj).getContentIfNotHandled();
                    // A consumed or empty event, or a null context, shows nothing.
                    if (event != null && context != null) {
                        ErrorDialogs.showErrorDialog(context, event);
                    }
                    return;
                }
            case 1:
                {
                    // Held as a plain Fragment after the cast, because only getContext is needed
                    // below.
                    Fragment fragment = (ConfirmFavouriteFragment) this.target;
                    LiveEvent event = (LiveEvent) obj;
                    int i = ConfirmFavouriteFragment.DEFAULT_MODE;
                    RuntimeChecks.checkParameterNotNull(fragment, "this$0");
                    // The content is only tested for null; the feedback is the shared
                    // FavouriteAddedFeedback instance.
                    if ((SaveSuccess) event.getContentIfNotHandled() != null) {
                        Context context = fragment.getContext();
                        // A null context, for example once the fragment is detached, skips the
                        // feedback.
                        if (context != null) {
                            FeedbackUtils.showFeedback(context, FavouriteAddedFeedback.INSTANCE);
                        }
                    }
                    return;
                }
            case 2:
                PaymentSession.b((PaymentSession) this.target, (PaymentSessionViewModel.FetchCustomerResult) obj);
                return;
            case 3:
                // Here target is a Callback1, not an activity; it goes to PaymentSheetActivity.n
                // with the view state.
                PaymentSheetActivity.n((Callback1) this.target, (PaymentSheetViewState) obj);
                return;
            case 4:
                BaseSheetActivity.h((BaseSheetActivity) this.target, (Boolean) obj);
                return;
            case 5:
                AddPaymentMethodActivity.g((AddPaymentMethodActivity) this.target, (Outcome) obj);
                return;
            // Catches every type other than 0 to 5.
            default:
                PaymentAuthWebViewActivity.f((PaymentAuthWebViewActivity) this.target, (Boolean) obj);
                return;
        }
    }
}
