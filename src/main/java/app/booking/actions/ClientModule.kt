package app.booking.actions

/** The module the app.di2 provider methods (ChatModule's, WalletModule's and others') take first; they only null-check it. */
class ClientModule
