package com.belronex.core.data.model.user

/**
 * Body of the device registration call. No field of it is set by the app.
 */
class RegisterDeviceRequestBody
