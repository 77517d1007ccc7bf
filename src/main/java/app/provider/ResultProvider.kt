/*
 * A single-method functional interface, so a lambda can supply a DomainEmail on each call.
 */
package app.provider

import app.email.DomainEmail

fun interface ResultProvider {
    public abstract fun provide(): DomainEmail
}
