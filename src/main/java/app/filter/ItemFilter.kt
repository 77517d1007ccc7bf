/*
 * Declares one predicate deciding whether an item passes a filter.
 */
package app.filter

import app.item.Item

interface ItemFilter {
    fun matches(item: Item): Boolean
}
