@file:JvmName("ObserveAllKt")

package app.util

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.di.DialogEvent2
import app.di.FeedbackEvent
import app.di.showErrorDialog
import app.feedback.FeedbackUtils
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.payment.TabViewModelContract

/**
 * Shows the dialogs a view model posts on its three dialog streams (mainResults, mainEvents,
 * secondaryResults), bound to lifecycleOwner. The receiver must be a TabViewModel, or the cast
 * throws. (AppUtilsKt.java's copy, with the R8-merged PaymentObserver/PaymentSheetObserver/
 * DialogObserver and their action/confirmation dialogs, is not built yet; until then each event is
 * shown as an alert with its texts and callbacks.)
 */
fun TabViewModelContract.observeAll(context: Context?, lifecycleOwner: LifecycleOwner) {
    val tabViewModel = this as TabViewModel
    // A stream cleared with null shows nothing.
    val show = { event: LiveEvent<*>? ->
        val content = event?.getContentIfNotHandled()
        if (content is DialogEvent2 && context != null) context.showErrorDialog(content)
    }
    tabViewModel.mainResults.observe(lifecycleOwner) { show(it) }
    tabViewModel.mainEvents.observe(lifecycleOwner) { show(it) }
    tabViewModel.secondaryResults.observe(lifecycleOwner) { show(it) }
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
