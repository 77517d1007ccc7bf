/*
 * A LiveData Observer with two behaviours chosen by kind. Kind 0 updates a BaseViewModelFragment's
 * loading dialog from a LiveEvent carrying LoaderInput, reading viewHelper and installing a
 * DismissRequestAction. Any other kind hands a PaymentSheetResult to PaymentSheetActivity.w, with
 * target as the activity.
 */
package app.di;

import androidx.lifecycle.Observer;
import app.net.resource.LiveEvent;
import app.ui.feedback.LoadingDialog;

public final class PaymentSheetResultObserver implements Observer {

  public final int kind;

  public final java.lang.Object target;

  public PaymentSheetResultObserver(java.lang.Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @java.lang.Override
  public final void onChanged(java.lang.Object obj) {
    switch (this.kind) {
      case 0: {
        BaseViewModelFragment this$0 = (BaseViewModelFragment) target;
        LiveEvent liveEvent = (LiveEvent) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Null content from getContentIfNotHandled skips the dialog entirely.
        LoaderInput loaderInput = (LoaderInput) liveEvent.getContentIfNotHandled();
        if (loaderInput != null) {
          LoadingDialog dialog = this$0.viewHelper;
          // An unset viewHelper throws UninitializedPropertyAccessException naming loadingDialog,
          // here and on each later read.
          if (dialog == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
            throw null;
          }
          // Replaced on every event, before the text changes, so dismissing reaches this
          // fragment's view model.
          dialog.onDismiss = new DismissRequestAction(this$0.getViewModel());
          LoadingDialog textDialog = this$0.viewHelper;
          if (textDialog == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
            throw null;
          }
          textDialog.setLoaderText(loaderInput.inputResId, loaderInput.inputText);
          // An AddressFieldChange still gets its text set but leaves the dialog hidden; other
          // inputs show it.
          if (loaderInput instanceof AddressFieldChange) {
            LoadingDialog hiddenDialog = this$0.viewHelper;
            if (hiddenDialog == null) {
              kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
              throw null;
            }
            hiddenDialog.hide();
          } else {
            LoadingDialog shownDialog = this$0.viewHelper;
            if (shownDialog == null) {
              kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
              throw null;
            }
            shownDialog.show();
          }
        }
        return;
      }
      // Every kind except 0, negatives included, reaches this branch.
      default: {
        com.stripe.android.paymentsheet.PaymentSheetActivity.w((com.stripe.android.paymentsheet.PaymentSheetActivity) target,
            (com.stripe.android.paymentsheet.PaymentSheetResult) obj);
        return;
      }
    }
  }
}
