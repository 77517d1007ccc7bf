package app.feedback

import android.content.Context
import android.widget.Toast
import app.di.FeedbackEvent

object FeedbackUtils {
    /**
     * Shows the event's message (the resource wins over plain text) as a short toast; an event
     * with neither shows nothing. Its icon and colour are not drawn.
     */
    @JvmStatic
    fun showFeedback(context: Context, event: FeedbackEvent) {
        val message = event.messageRes?.let { context.getString(it) } ?: event.text ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
