package com.belronex.core.data.model.user

/**
 * Body of the verify-email call. No field of it is set by the app.
 */
class VerifyEmailRequestBody
