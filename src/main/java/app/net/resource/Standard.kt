package app.net.resource

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager

fun showKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/** True when some installed activity can handle the intent. */
fun Context.canResolveIntent(intent: Intent): Boolean = intent.resolveActivity(packageManager) != null

/** The query parameters of this URI that have a value, by name (the first value of each). */
fun Uri.getNonNullQueryParameters(): Map<String, String> =
    queryParameterNames.mapNotNull { name -> getQueryParameter(name)?.let { name to it } }.toMap()
