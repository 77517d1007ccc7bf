/*
 * A two-argument callback taking a Boolean and any value; it ignores both.
 */
package app.toolbar

object NoOpBooleanConsumer : (Boolean, Any?) -> Unit {
    override fun invoke(p1: Boolean, p2: Any?) = Unit
}
