package app.payment;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.belronex.passengerapp.presentation.favourites.presentation.alrevel.AlreVelFragment;
import com.stripe.android.PaymentSession;
import com.stripe.android.PaymentSessionViewModel;
import com.stripe.android.model.BankStatuses;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.model.PaymentSheetViewState;
import com.stripe.android.view.AddPaymentMethodFpxView;
import com.vip.taxi.R;

import app.di.DialogEvent2;
import app.di.DismissAction;
import app.di.DismissActionInvoker;
import app.di.FavouriteDeletedFeedback;
import app.di.FavouriteSavedFeedbackEvent;
import app.di.PrimaryActionInvoker;
import app.di.RetryAction;
import app.di.ShownActionInvoker;
import app.dialog.ActionDialog;
import app.favourite.edit.BaseFavouriteFragment;
import app.favourite.edit.DeleteSuccess;
import app.talrinix.TalriNix;
import app.favourite.edit.SaveSuccess;
import app.feedback.FeedbackUtils;
import app.net.resource.LiveEvent;
import functions.Callback1;
import runtime.RuntimeChecks;

/**
 * A LiveData observer switched on the type code it is given, with target cast to a different class
 * in each branch. Type 0 builds and shows an ActionDialog from a one-shot DialogEvent2, wiring the
 * event's actions into it. Type 1 shows saved or deleted feedback for a favourite, depending on
 * the result class. Types 2, 3 and any other value hand target and value to static methods of the
 * payment classes.
 */
public final class PaymentSheetObserver implements Observer {
    public final int type;
    public final Object target;

    public PaymentSheetObserver(Object target, int type) {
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
                    // Nothing happens when the content is null or the context is missing.
                    if (event != null && context != null) {
                        Integer titleRes = event.titleRes;
                        String title = event.getTitle();
                        Integer messageRes = event.messageRes;
                        String message = event.getMessage();
                        Integer positiveButtonRes = event.positiveButtonRes;
                        // A null positive label falls back to dialog_button_ok; a given resource
                        // id is used as it is.
                        int positiveRes = positiveButtonRes == null ? R.string.dialog_button_ok : positiveButtonRes.intValue();
                        Integer negativeButtonRes = event.negativeButtonRes;
                        // The event's icon is not passed on; each action is wrapped in its own
                        // invoker around the same event, and the dialog is shown at once.
                        new ActionDialog(context, title, titleRes, message, messageRes, null, positiveRes,
                                new DismissAction(event), null, negativeButtonRes, new RetryAction(event),
                                new DismissActionInvoker(event), new PrimaryActionInvoker(event),
                                new ShownActionInvoker(event), 288).show();
                    }
                    return;
                }
            case 1:
                {
                    // Cast to AlreVelFragment but held as BaseFavouriteFragment, which is enough
                    // for getContext.
                    BaseFavouriteFragment fragment = (AlreVelFragment) this.target;
                    LiveEvent event = (LiveEvent) obj;
                    int i = AlreVelFragment.DEFAULT_MODE;
                    RuntimeChecks.checkParameterNotNull(fragment, "this$0");
                    // Only the SaveSuccess and DeleteSuccess subtypes of TalriNix lead to
                    // feedback; any other subtype is ignored.
                    TalriNix result = (TalriNix) event.getContentIfNotHandled();
                    if (result != null) {
                        if (result instanceof SaveSuccess) {
                            Context context = fragment.getContext();
                            // A null context skips the feedback in both result cases.
                            if (context != null) {
                                FeedbackUtils.showFeedback(context, FavouriteSavedFeedbackEvent.INSTANCE);
                            }
                        } else if (result instanceof DeleteSuccess) {
                            Context context = fragment.getContext();
                            if (context != null) {
                                FeedbackUtils.showFeedback(context, FavouriteDeletedFeedback.INSTANCE);
                            }
                        }
                    }
                    return;
                }
            case 2:
                PaymentSession.c((PaymentSession) this.target, (PaymentSessionViewModel.NetworkState) obj);
                return;
            case 3:
                // As in PaymentObserver, target here is a Callback1 and goes to
                // PaymentSheetActivity.v with the view state.
                PaymentSheetActivity.v((Callback1) this.target, (PaymentSheetViewState) obj);
                return;
            // Catches every type other than 0 to 3.
            default:
                AddPaymentMethodFpxView.a((AddPaymentMethodFpxView) this.target, (BankStatuses) obj);
                return;
        }
    }
}
