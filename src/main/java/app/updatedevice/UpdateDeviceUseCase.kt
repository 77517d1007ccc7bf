package app.updatedevice

import app.result2.Status

/**
 * Registers this device with the user's account when a user is signed in.
 */
interface UpdateDeviceUseCase {
    suspend operator fun invoke(): Status
}
