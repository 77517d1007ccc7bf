/*
 * Marks whether an address marker stands for the pickup or the destination.
 */
package app.map.marker

enum class AddressType {
    PICKUP,
    DESTINATION
}
