/*
 * Wraps a list of recent address entries as one value.
 */
package recents2

data class DomainRecents(val recents: List<DomainRecent>)
