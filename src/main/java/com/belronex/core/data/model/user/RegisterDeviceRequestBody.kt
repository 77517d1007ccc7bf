package com.belronex.core.data.model.user

/**
 * Body of the device registration call: the device's messaging token when one is known (the
 * messaging service's new token), else none.
 */
class RegisterDeviceRequestBody(val pushToken: String? = null)
