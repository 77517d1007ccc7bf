package app.eta

/** The Retrofit service VehicleApiModule serves on the passenger API's base URL; no file names an endpoint of it. */
interface EtaApi
