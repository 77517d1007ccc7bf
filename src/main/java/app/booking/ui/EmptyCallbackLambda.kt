/*
 * Singleton function object whose invoke ignores each call and returns Unit.
 */
package app.booking.ui

internal object EmptyCallbackLambda:()->Unit{
    override fun invoke()=Unit//doNothing

}
