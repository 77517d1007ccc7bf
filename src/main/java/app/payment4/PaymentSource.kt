/*
 * Declares a source whose load call synchronously returns a Status.
 */
package app.payment4

import app.result2.Status

interface PaymentSource {

    fun load(): Status
}
