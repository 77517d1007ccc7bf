package app.pickupaddress

/**
 * A marker with no data, posted through navigationEvents when back from the address fields
 * returns to the summary.
 */
object ReturnToSummary
