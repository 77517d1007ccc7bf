/*
 * Declares a one-method contract that maps a value of type R to a value of type T.
 */
package app.core

interface Converter<R, T> {
    fun convert(value: R): T
}
