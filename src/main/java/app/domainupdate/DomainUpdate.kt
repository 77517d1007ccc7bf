/*
 * Plain value holding update availability, deprecation and an optional store URL.
 */
package app.domainupdate

data class DomainUpdate(val isAvailable: Boolean, val isDeprecated: Boolean, val storeUrl: String?)
