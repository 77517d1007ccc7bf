/*
 * Declares a single contract for anything that can be dismissed.
 */
package app.contract

interface Dismissable {
    fun dismiss()
}
