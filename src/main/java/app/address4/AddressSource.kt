/*
 * Names where address suggestions come from; only one origin exists.
 */
package app.address4

enum class AddressSource {
    GOOGLE
}
