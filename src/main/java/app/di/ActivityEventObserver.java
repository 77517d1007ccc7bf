/*
 * Serves five receivers from one LiveData Observer. The int kind picked at construction selects
 * the branch onChanged runs, and target is the object that branch acts on. Kind 0 drives a
 * BaseViewModelFragment2's loading dialog from a LiveEvent carrying LoaderInput; the other kinds
 * pass the emitted value to a static handler on the target's class. A kind paired with a target or
 * value of another type fails with ClassCastException on the first emission.
 */
package app.di;

import androidx.lifecycle.Observer;
import app.net.resource.LiveEvent;
import app.ui.feedback.LoadingDialog;

public final class ActivityEventObserver implements Observer {

  /**
   * Fixed at construction. Values 0 to 3 have their own branches; every other value, negatives
   * included, falls to the default branch.
   */
  public final int kind;

  public final java.lang.Object target;

  public ActivityEventObserver(java.lang.Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @java.lang.Override
  public final void onChanged(java.lang.Object obj) {
    switch (this.kind) {
      case 0: {
        BaseViewModelFragment2 this$0 = (BaseViewModelFragment2) target;
        LiveEvent liveEvent = (LiveEvent) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The content is read through getContentIfNotHandled, and a null result makes this branch
        // do nothing.
        LoaderInput loaderInput = (LoaderInput) liveEvent.getContentIfNotHandled();
        if (loaderInput != null) {
          LoadingDialog dialog = this$0.dialogHelper;
          // A null dialogHelper means the dialog was never assigned, so the branch throws
          // UninitializedPropertyAccessException naming loadingDialog. Each later read repeats the
          // check.
          if (dialog == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
            throw null;
          }
          // The dismiss callback is replaced on every event, before the text and visibility
          // change, so dismissing reaches the fragment's current view model.
          dialog.onDismiss = new RequestDismissReference(this$0.getViewModel());
          LoadingDialog textDialog = this$0.dialogHelper;
          if (textDialog == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
            throw null;
          }
          textDialog.setLoaderText(loaderInput.inputResId, loaderInput.inputText);
          // An AddressFieldChange still gets its text set but ends with hide(); any other
          // LoaderInput ends with show().
          if (loaderInput instanceof AddressFieldChange) {
            LoadingDialog hiddenDialog = this$0.dialogHelper;
            if (hiddenDialog == null) {
              kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
              throw null;
            }
            hiddenDialog.hide();
          } else {
            LoadingDialog shownDialog = this$0.dialogHelper;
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
        com.belronex.passengerapp.presentation.menu.MenuBaseActivity.handleDrawerEvent((com.belronex.passengerapp.presentation.menu.MenuBaseActivity) target,
            (LiveEvent) obj);
        return;
      }
      case 2: {
        com.stripe.android.googlepaylauncher.StripeGooglePayActivity.g((com.stripe.android.googlepaylauncher.StripeGooglePayActivity) target,
            (com.stripe.android.googlepaylauncher.GooglePayLauncherResult) obj);
        return;
      }
      case 3: {
        com.stripe.android.paymentsheet.BaseAddPaymentMethodFragment.b((com.stripe.android.paymentsheet.BaseAddPaymentMethodFragment) target,
            (java.lang.Boolean) obj);
        return;
      }
      default: {
        com.stripe.android.stripe3ds2.views.ChallengeFragment.e((com.stripe.android.stripe3ds2.views.ChallengeFragment) target,
            (kotlin.Unit) obj);
        return;
      }
    }
  }
}
