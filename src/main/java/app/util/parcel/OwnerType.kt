/*
 * Owner kind as one of three constants: business, personal or unknown.
 */
package app.util.parcel

enum class OwnerType { BUSINESS, PERSONAL, UNKNOWN }
