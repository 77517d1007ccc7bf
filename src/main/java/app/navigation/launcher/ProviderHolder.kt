package app.navigation.launcher

import application.update.RideInfoSource

/**
 * Keeps a RideInfoSource privately and exposes no members.
 */
internal class ProviderHolder (private val provider: RideInfoSource)
