/*
 * A two-argument callback taking a String and any value; it ignores both.
 */
package app.toolbar

object NoOpStringConsumer : (String, Any?) -> Unit {
    override fun invoke(p1: String, p2: Any?) = Unit
}
