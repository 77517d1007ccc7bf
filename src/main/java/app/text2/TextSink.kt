package app.text2

import app.navigation3.ScreenEventHandler

/**
 * Screen event handler that can also receive text to display.
 */
interface TextSink : ScreenEventHandler {
    fun showText(text: String)
}
