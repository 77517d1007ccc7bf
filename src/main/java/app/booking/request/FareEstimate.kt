package app.booking.request

/**
 * One fare estimate a FareEstimateSource gives. No caller reads anything from it yet, so it
 * declares no members.
 */
interface FareEstimate
