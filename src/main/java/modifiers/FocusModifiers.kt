package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

/** Attaches the requester, so the element can be given focus through it. */
fun Modifier.withFocusRequester(focusRequester: FocusRequester): Modifier = this.focusRequester(focusRequester)
