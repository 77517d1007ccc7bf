package app.favourite.edit

import androidx.lifecycle.Observer
import app.di.FavouriteDeletedFeedback
import app.di.FavouriteSavedFeedbackEvent
import app.dialog.ActionDialog
import app.feedback.FeedbackUtils
import app.net.resource.LiveEvent
import app.talrinix.TalriNix
import com.belronex.passengerapp.presentation.favourites.presentation.alrevel.AlreVelFragment
import com.vip.taxi.R

/**
 * The favourite editor's results (the favourite kind of R8's merged PaymentSheetObserver): a save
 * or a delete shows its feedback; other results are dropped.
 */
class FavouriteResultObserver(private val fragment: AlreVelFragment) : Observer<LiveEvent<TalriNix>> {
    override fun onChanged(value: LiveEvent<TalriNix>) {
        val context = fragment.context ?: return
        when (value.getContentIfNotHandled()) {
            SaveSuccess -> FeedbackUtils.showFeedback(context, FavouriteSavedFeedbackEvent)
            DeleteSuccess -> FeedbackUtils.showFeedback(context, FavouriteDeletedFeedback)
            else -> Unit
        }
    }
}

/**
 * The favourite editor's delete request (the favourite kind of R8's merged DialogObserver): asks to
 * confirm; Delete runs the delete, Cancel does nothing.
 */
class DeleteConfirmationObserver(private val fragment: AlreVelFragment) : Observer<LiveEvent<DeleteConfirmation>> {
    override fun onChanged(value: LiveEvent<DeleteConfirmation>) {
        if (value.getContentIfNotHandled() != null) {
            ActionDialog(
                context = fragment.context,
                titleRes = R.string.favourite_dialog_title_remove,
                messageRes = R.string.favourite_dialog_text_remove,
                positiveRes = R.string.generic_delete,
                positiveCallback = DeleteFavouriteAction(fragment),
                negativeRes = R.string.dialog_button_cancel,
            ).show()
        }
    }
}
