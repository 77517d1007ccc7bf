/*
 * Composable two-argument lambda that renders the owner's entry with RideContent.renderEntry, or
 * skips to the group end when the changed flags and the composer allow skipping.
 */
package app.history.ui

import androidx.compose.runtime.Composer
import app.ui2.RideContent
import kotlin.jvm.internal.Lambda

internal class ContentLambda(private val owner: HistoryScreenState) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed
        if ((changed and 11 xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            RideContent.renderEntry(owner.entry, composer, 0)
        }
    }

}
