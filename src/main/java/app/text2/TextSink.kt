package app.text2

import app.navigation3.ScreenEventHandler
import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Screen event handler that can also receive text to display.
 */
interface TextSink : ScreenEventHandler {
    fun showText(text: String)
    suspend fun start(params: DomainNavigationParams) = handleEvent(params)
}
