/*
 * Starts sending a DomainEmail and reports the outcome as a Status.
 */
package app.navigation3

import app.email.DomainEmail
import app.result2.Status

interface EmailLauncher {
    fun sendEmail(email: DomainEmail): Status
}
