/*
 * A LiveData observer whose behaviour is picked by the type code it gets at construction, with
 * target cast to a different class in each branch. Type and target must match, or the cast throws
 * ClassCastException. Type 0 turns a one-shot LiveEvent into a confirmation dialog, with or
 * without a checkbox. Type 1 refreshes a RatingViewModel, and type 2 asks whether to remove a
 * favourite. Types 3, 4 and any other value hand the target and value to static methods of the
 * payment classes.
 */
package app.payment;

import android.app.Dialog;
import android.content.Context;

import androidx.lifecycle.Observer;

import com.belronex.passengerapp.presentation.favourites.presentation.alrevel.AlreVelFragment;
import com.stripe.android.PaymentSession;
import com.stripe.android.PaymentSessionData;
import com.stripe.android.paymentsheet.ui.BaseSheetActivity;
import com.stripe.android.view.PaymentFlowActivity;
import com.vip.taxi.R;

import app.di.BooleanCallbackInvoker;
import app.di.CallbackFieldInvoker;
import app.di.CancelActionInvoker;
import app.di.DialogBase;
import app.di.DialogEvent;
import app.di.DialogEvent2;
import app.di.DismissActionInvoker2;
import app.di.FirstActionInvoker;
import app.di.MemberCallbackInvoker;
import app.di.NegativeActionInvoker;
import app.di.PositiveActionInvoker;
import app.di.SecondActionInvoker;
import app.di.ShownActionInvoker2;
import app.dialog.ActionDialog;
import app.favourite.edit.DeleteFavouriteAction;
import app.favourite.edit.RemoveFavouriteRequest;
import app.net.resource.LiveEvent;
import rating.RatingViewModel;
import functions.Callback0;
import runtime.RuntimeChecks;
import values.Outcome;
import values.UnitValue;

public final class DialogObserver implements Observer {
    /**
     * Chooses the branch in onChanged; it is fixed for the life of the observer.
     */
    public final int type;
    /**
     * Its class depends on type: a Context for 0, a RatingViewModel for 1, an AlreVelFragment for
     * 2, and the payment classes for the rest.
     */
    public final Object target;

    public DialogObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                {
                    Context context = (Context) this.target;
                    DialogEvent event = (DialogEvent) ((LiveEvent) obj).getContentIfNotHandled();
                    // Null content shows nothing, and neither does a null context in either dialog
                    // branch.
                    if (event != null) {
                        // DialogBase is tested first and gets the checkbox dialog. Otherwise a
                        // DialogEvent2 gets the plain ConfirmationDialog. An event that is neither
                        // is dropped.
                        boolean withCheckbox = event instanceof DialogBase;
                        int defaultPositiveRes = R.string.dialog_button_ok;
                        if (withCheckbox) {
                            if (context != null) {
                                DialogBase checkboxEvent = (DialogBase) event;
                                Integer iconRes = checkboxEvent.iconRes;
                                Integer titleRes = checkboxEvent.titleRes;
                                String title = checkboxEvent.title;
                                Integer messageRes = checkboxEvent.messageRes;
                                String message = checkboxEvent.message;
                                Integer positiveButtonRes = checkboxEvent.positiveButtonRes;
                                // A missing positive label falls back to the OK string; for
                                // example, a null positiveButtonRes gives dialog_button_ok.
                                int positiveRes = positiveButtonRes != null ? positiveButtonRes.intValue() : defaultPositiveRes;
                                Integer negativeButtonRes = checkboxEvent.negativeButtonRes;
                                Integer checkboxTextRes = checkboxEvent.checkboxTextRes;
                                ConfirmationWithCheckboxDialog dialog = new ConfirmationWithCheckboxDialog(context, iconRes,
                                        title, titleRes, message, messageRes, null, positiveRes, null, negativeButtonRes,
                                        checkboxTextRes, new BooleanCallbackInvoker(checkboxEvent),
                                        new FirstActionInvoker(checkboxEvent), new SecondActionInvoker(checkboxEvent),
                                        new CallbackFieldInvoker(checkboxEvent), new MemberCallbackInvoker(checkboxEvent), 320);
                                // A second MemberCallbackInvoker, apart from the one handed to the
                                // dialog, is built and run at once, before the dialog is shown.
                                new MemberCallbackInvoker(checkboxEvent).invoke();
                                // The dialog field may be null; then nothing is shown, even though
                                // the invoker above has already run.
                                Dialog shownDialog = dialog.dialog;
                                if (shownDialog != null) {
                                    shownDialog.show();
                                }
                            }
                        } else if (event instanceof DialogEvent2 && context != null) {
                            // Same path as the checkbox case, but with no checkbox text, and title
                            // and message are read through getters.
                            DialogEvent2 plainEvent = (DialogEvent2) event;
                            Integer iconRes = plainEvent.iconRes;
                            Integer titleRes = plainEvent.titleRes;
                            String title = plainEvent.getTitle();
                            Integer messageRes = plainEvent.messageRes;
                            String message = plainEvent.getMessage();
                            Integer positiveButtonRes = plainEvent.positiveButtonRes;
                            int positiveRes = positiveButtonRes != null ? positiveButtonRes.intValue() : defaultPositiveRes;
                            Integer negativeButtonRes = plainEvent.negativeButtonRes;
                            ConfirmationDialog dialog = new ConfirmationDialog(context, iconRes, title, titleRes, message,
                                    messageRes, null, positiveRes, null, negativeButtonRes,
                                    new PositiveActionInvoker(plainEvent), new NegativeActionInvoker(plainEvent),
                                    new CancelActionInvoker(plainEvent), new DismissActionInvoker2(plainEvent),
                                    new ShownActionInvoker2(plainEvent), 320);
                            // As in the checkbox case, a fresh shown-invoker runs before show.
                            new ShownActionInvoker2(plainEvent).invoke();
                            Dialog shownDialog = dialog.dialog;
                            if (shownDialog != null) {
                                shownDialog.show();
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    RatingViewModel viewModel = (RatingViewModel) this.target;
                    Boolean value = (Boolean) obj;
                    // The Boolean value is never read; any emission leads to a refresh.
                    RuntimeChecks.checkParameterNotNull(viewModel, "this$0");
                    viewModel.refreshState();
                    return;
                }
            case 2:
                {
                    AlreVelFragment fragment = (AlreVelFragment) this.target;
                    LiveEvent event = (LiveEvent) obj;
                    int i = AlreVelFragment.DEFAULT_MODE;
                    RuntimeChecks.checkParameterNotNull(fragment, "this$0");
                    // The request's content is only tested for null; DeleteFavouriteAction is
                    // passed to the dialog next to the delete label.
                    if ((RemoveFavouriteRequest) event.getContentIfNotHandled() != null) {
                        Context context = fragment.getContext();
                        new ActionDialog(context, null, R.string.favourite_dialog_title_remove, null,
                                R.string.favourite_dialog_text_remove, null, R.string.generic_delete,
                                new DeleteFavouriteAction(fragment), null, R.string.dialog_button_cancel, null, null,
                                null, null, 15658).show();
                    }
                    return;
                }
            case 3:
                // Target and value go to PaymentSession.a as they are; a value of another type
                // fails on the cast.
                PaymentSession.a((PaymentSession) this.target, (PaymentSessionData) obj);
                return;
            case 4:
                BaseSheetActivity.f((BaseSheetActivity) this.target, (Boolean) obj);
                return;
            // Catches every type other than 0 to 4, negative values included.
            default:
                PaymentFlowActivity.g((PaymentFlowActivity) this.target, (Outcome) obj);
                return;
        }
    }
}
