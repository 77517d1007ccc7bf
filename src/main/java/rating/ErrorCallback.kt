/*
 * On any failure, and ignoring the throwable itself, posts an error message built from the
 * driver's name, resets the comment field and switches to the first tab.
 */
package rating

import app.payment.getStringFormatted
import app.payment.getStringFromApplication
import app.toolbar.InputFieldModel
import com.vip.taxi.R

class ErrorCallback(
    private val viewModel: RatingViewModel,
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        viewModel.errorMessage.postValue(
            viewModel.getStringFormatted(
                R.string.ride_rating_message_format,
                viewModel.booking?.driver?.name ?: "",
            ),
        )
        // A fresh empty field replaces any typed comment and caps input at 1000 characters.
        viewModel.formState.value = InputFieldModel(
            value = "",
            hint = viewModel.getStringFromApplication(R.string.ride_rating_comment_placeholder_text),
            maxCount = 1000,
            onValueChange = CommentChangeHandler(viewModel = viewModel),
        )
        viewModel.selectTab(0)
    }
}
