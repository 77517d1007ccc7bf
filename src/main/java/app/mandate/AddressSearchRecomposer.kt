/*
 * Recompose lambda that ORs 1 into the stored flags before calling EmailTitle.
 */
package app.mandate

import androidx.compose.runtime.Composer

internal class AddressSearchRecomposer(private val flags: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        EmailTitle(p1, flags or 1)
    }
}
