package app.navigation.launcher

import account.AccountRepository
import application.update.RideInfoSource

/**
 * Holds a [RideInfoSource] together with an [AccountRepository].
 */
internal class DualProviderHolder (private val provider: RideInfoSource, private val settingsStore: AccountRepository)
