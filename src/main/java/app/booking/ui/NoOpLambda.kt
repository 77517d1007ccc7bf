/*
 * Singleton () -> Unit whose invoke does nothing, usable as a callback.
 */
package app.booking.ui

internal object NoOpLambda:()->Unit{
    override fun invoke()=Unit
}
