package tipevents

/**
 * Something the ride's tip options tell the driver-details screen, e.g. a picked tip.
 */
interface TipEvent
