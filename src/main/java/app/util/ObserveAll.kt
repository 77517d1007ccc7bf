@file:JvmName("ObserveAllKt")

package app.util

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.di.CancelActionInvoker
import app.di.DialogEvent2
import app.di.DismissAction
import app.di.DismissActionInvoker
import app.di.FeedbackEvent
import app.di.NegativeActionInvoker
import app.di.PositiveActionInvoker
import app.di.PrimaryActionInvoker
import app.di.RetryAction
import app.di.ShownActionInvoker
import app.di.showErrorDialog
import app.dialog.ActionDialog
import app.feedback.FeedbackUtils
import app.net.resource.LiveEvent
import app.payment.ConfirmationDialog
import app.payment.TabViewModel
import app.payment.TabViewModelContract
import com.vip.taxi.R

/**
 * Shows the dialogs a view model posts on its three dialog streams, bound to lifecycleOwner, as the
 * dialog cases of AppUtilsKt.java's R8-merged observers (not built) do: mainResults as an alert
 * with one button (PaymentObserver), mainEvents as an ActionDialog (PaymentSheetObserver) and
 * secondaryResults as a ConfirmationDialog (DialogObserver), each with the event's buttons, OK where
 * it names no positive one. The receiver must be a TabViewModel, or the cast throws.
 */
fun TabViewModelContract.observeAll(context: Context?, lifecycleOwner: LifecycleOwner) {
    val tabViewModel = this as TabViewModel
    tabViewModel.mainResults.observe(lifecycleOwner) { show(it, context) { event -> showErrorDialog(event) } }
    tabViewModel.mainEvents.observe(lifecycleOwner) {
        show(it, context) { event ->
            ActionDialog(this, event.title, event.titleRes, event.message, event.messageRes, null,
                event.positiveButtonRes ?: R.string.dialog_button_ok, DismissAction(event), null, event.negativeButtonRes,
                RetryAction(event), DismissActionInvoker(event), PrimaryActionInvoker(event), ShownActionInvoker(event)).show()
        }
    }
    tabViewModel.secondaryResults.observe(lifecycleOwner) {
        show(it, context) { event ->
            val dialog = ConfirmationDialog(this, event.iconRes, event.title, event.titleRes, event.message,
                event.messageRes, null, event.positiveButtonRes ?: R.string.dialog_button_ok, null, event.negativeButtonRes,
                PositiveActionInvoker(event), NegativeActionInvoker(event), CancelActionInvoker(event),
                DismissActionInvoker(event), ShownActionInvoker(event))
            // The kept callback (the shown one) runs before the dialog shows.
            dialog.onCloseCallback?.invoke()
            dialog.dialog?.show()
        }
    }
}

/** A stream cleared with null, an event already handled or no context shows nothing. */
private inline fun show(event: LiveEvent<DialogEvent2>?, context: Context?, dialog: Context.(DialogEvent2) -> Unit) {
    val content = event?.getContentIfNotHandled()
    if (content != null && context != null) context.dialog(content)
}

/**
 * Shows the feedback a view model posts on its feedback stream (tertiaryResults), bound to
 * lifecycleOwner. The receiver must be a TabViewModel, or the cast throws.
 */
fun TabViewModelContract.observeState(context: Context?, lifecycleOwner: LifecycleOwner) {
    (this as TabViewModel).tertiaryResults.observe(lifecycleOwner) {
        // Feedback shows only when there is unhandled content and a context.
        val event: FeedbackEvent? = it.getContentIfNotHandled()
        if (event != null && context != null) FeedbackUtils.showFeedback(context, event)
    }
}
