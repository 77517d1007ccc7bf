package app.di2

/** The module some app.di2 provider methods (OrderApiModule's and others') take; they only null-check it. */
class AppModule
