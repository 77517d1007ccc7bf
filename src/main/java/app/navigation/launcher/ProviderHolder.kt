package app.navigation.launcher

import application.update.RideInfoSource

/**
 * Keeps the app's RideInfoSource (its application id names the store page).
 */
class ProviderHolder (val provider: RideInfoSource)
