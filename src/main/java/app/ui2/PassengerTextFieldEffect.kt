package app.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

// Waits 200 ms, then brings the text field into view.
@OptIn(ExperimentalFoundationApi::class)
suspend fun PassengerTextFieldEffect(requester: BringIntoViewRequester) {
    // If the coroutine is cancelled during the delay, the scroll never happens.
    delay(200)
    requester.bringIntoView()
}
