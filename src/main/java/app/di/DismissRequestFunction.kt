/*
 * Function object that calls requestDismiss on the given TabViewModel when invoked.
 */
package app.di

import app.payment.TabViewModel

class DismissRequestFunction(private val receiver: TabViewModel) : () -> Unit {

    override fun invoke() {
        receiver.requestDismiss()
    }
}
