package flightchecks

/**
 * The edit screen's name for the store of the current booking: its draft is kept there
 * (authenticate) so the update reads it back.
 */
typealias FlightInfoChecker = app.auth4.AuthGateway
