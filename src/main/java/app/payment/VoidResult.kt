/*
 * Singleton object with no members, usable as a result that carries no value.
 */
package app.payment

object VoidResult
