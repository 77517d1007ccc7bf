package app.text2

import app.navigation3.ScreenEventHandler
import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Screen event handler that can also receive text to display.
 */
interface TextSink : ScreenEventHandler {
    fun showText(text: String)
    suspend fun start(params: DomainNavigationParams) = handleEvent(params)
    /** The deprecation notice with its text, as DeprecationNoticeAdapter calls it. */
    fun goToDeprecationNotice(text: String) = showText(text)
}
