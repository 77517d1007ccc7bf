/*
 * Dispatches LiveData emissions to one of four receivers, chosen by the int kind given at
 * construction. Kind 0 drives a ViewModelBottomSheet's loading dialog through its contentView,
 * from a LiveEvent carrying LoaderInput. Kinds 1 and 2 forward a PaymentResult or a sheet event to
 * static handlers on the target activity. Every other kind treats the value as a ChallengeResult
 * for ChallengeActivity. The target and the emitted value must match the chosen branch, or the
 * casts throw ClassCastException.
 */
package app.di;

import androidx.lifecycle.Observer;
import app.net.resource.LiveEvent;
import app.ui.feedback.LoadingDialog;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity;
import com.stripe.android.payments.paymentlauncher.PaymentResult;
import com.stripe.android.stripe3ds2.views.ChallengeActivity;

public final class ResultDispatchObserver implements Observer {

  /**
   * Values 0, 1 and 2 have their own branches; anything else, negatives included, goes to the
   * default branch.
   */
  public final int kind;

  public final java.lang.Object target;

  public ResultDispatchObserver(java.lang.Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @java.lang.Override
  public final void onChanged(java.lang.Object obj) {
    switch (this.kind) {
      case 0: {
        ViewModelBottomSheet this$0 = (ViewModelBottomSheet) target;
        LiveEvent liveEvent = (LiveEvent) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // When getContentIfNotHandled yields null, the dialog is left untouched.
        LoaderInput loaderInput = (LoaderInput) liveEvent.getContentIfNotHandled();
        if (loaderInput != null) {
          LoadingDialog dialog = this$0.contentView;
          // contentView being null means the dialog was never assigned, so the branch throws
          // UninitializedPropertyAccessException naming loadingDialog.
          if (dialog == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
            throw null;
          }
          // Reset on every event so dismissing the dialog reaches the sheet's current view model.
          dialog.onDismiss = new DismissRequestFunction(this$0.getViewModel());
          LoadingDialog textDialog = this$0.contentView;
          if (textDialog == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
            throw null;
          }
          textDialog.setLoaderText(loaderInput.inputResId, loaderInput.inputText);
          // AddressFieldChange inputs update the text and then hide the dialog; all other inputs
          // show it.
          if (loaderInput instanceof AddressFieldChange) {
            LoadingDialog hiddenDialog = this$0.contentView;
            if (hiddenDialog == null) {
              kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
              throw null;
            }
            hiddenDialog.hide();
          } else {
            LoadingDialog shownDialog = this$0.contentView;
            if (shownDialog == null) {
              kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
              throw null;
            }
            shownDialog.show();
          }
        }
        return;
      }
      case 1: {
        PaymentLauncherConfirmationActivity.f((PaymentLauncherConfirmationActivity) target, (PaymentResult) obj);
        return;
      }
      case 2: {
        com.stripe.android.paymentsheet.PaymentSheetActivity.m(
            (com.stripe.android.paymentsheet.PaymentSheetActivity) target,
            (com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel.Event) obj);
        return;
      }
      // Reached by any kind other than 0, 1 or 2.
      default: {
        com.stripe.android.stripe3ds2.transaction.ChallengeResult it = (com.stripe.android.stripe3ds2.transaction.ChallengeResult) obj;
        ChallengeActivity.i((ChallengeActivity) target, it);
        return;
      }
    }
  }
}
