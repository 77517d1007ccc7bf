/*
 * Holds an optional default tip amount and its base; both are null by default.
 */
package com.belronex.core.data.model.usersettings

import com.belronex.core.data.model.monetary.MonetaryAmountBase

data class UserSettings(
    val defaultTipValue: Double? = null,
    val defaultTipBase: MonetaryAmountBase? = null
)
