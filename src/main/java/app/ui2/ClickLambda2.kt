/*
 * Ignores its argument and runs the model's onError; listener must be a UrlImageModel or the cast
 * throws.
 */
package app.ui2

import app.toolbar.ContentDescribable
import app.toolbar.UrlImageModel

internal class ClickLambda2(private val listener: ContentDescribable) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        (listener as UrlImageModel).onError.invoke()
    }
}
