/*
 * Generic list of items paired with an optional selected item, which may be null.
 */
package app.util.parcel

data class DomainListWithSelection<T>(
    val selection: T?,
    val items: List<T>
)
