package provider

/** The device location source the booking map is built with. */
interface LocationProvider
