/*
 * Declares an empty class with no members, state or behaviour.
 */
package app.booking.actions

class PlaceholderWiring
