package app.di2

/** The module the API provider classes (BookingApiModule, VehicleApiModule) take; they only null-check it. */
class ApiModule
