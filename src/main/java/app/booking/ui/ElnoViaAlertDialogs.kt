package app.booking.ui

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import app.model.ButtonModel
import app.net.resource.FareDisplay
import app.passenger.theme.PassengerAppTheme
import app.elnovia.presentation.SearchDriverViewModel
import app.ui.graphics.TitleWithSubtitle

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
internal fun ElnoViaAlertDialog(
    viewModel: SearchDriverViewModel,
    onDismiss: (() -> Unit)? = null
) {
    // The defaults here are shown until each LiveData first emits.
    val titleText = viewModel.titleLiveData.observeAsState("")
    val messageText = viewModel.messageLiveData.observeAsState(FareDisplay())
    val cancelButton = viewModel.cancelButtonLive.observeAsState(
        ButtonModel(
            label = "",
            true,
            onClick = {}
        )
    )
    // indexOf finds the first match. If there is none, start falls back to 0. Example: text "Fare
    // 12", highlight "12" gives start 5, end 7.
    var start = messageText.value.text.indexOf(messageText.value.highlight)
    if (start == -1) start = 0
    // Emphasise the highlighted part of the message, if there is one
    val spanStyles = ArrayList<AnnotatedString.Range<SpanStyle>>()
    // An empty highlight, or one not found in the text, adds no span. Without this check, indexOf("") would return 0 and give an
    // empty range.
    if (messageText.value.highlight.isNotEmpty() && messageText.value.text.contains(messageText.value.highlight)) {
        spanStyles.add(
            AnnotatedString.Range(
                SpanStyle(
                    fontWeight = FontWeight.J1,
                ),
                start = start,
                end = start + messageText.value.highlight.length,
                tag = ""
            )
        )
    }
    PassengerAppTheme {
        TitleWithSubtitle(
            titleText.value,
            AnnotatedString(text = messageText.value.text, spanStyles = spanStyles),
            cancelButton.value,
            content = ElnoViaComposables.plainContent
        )
        // onDismiss runs once, when this content leaves the composition (the dialog is dismissed),
        // not each time it composes.
        val currentOnDismiss by rememberUpdatedState(onDismiss)
        DisposableEffect(Unit) { onDispose { currentOnDismiss?.let { it() } } }
    }
}
