package app.order

/** The Retrofit service OrderApiModule serves on the passenger API's base URL; no file names an endpoint of it. */
interface OrderApi
