/*
 * Implements the pairing repository over the network. Each method runs one pairing API call
 * through the wrapped resource's execute and turns the NetworkResult into a Result or Status.
 * Successful bodies become domain objects. Network errors become AppError values, and any other
 * result kind becomes a fixed error message. The methods keep no state of their own beyond the
 * service wrapper.
 */
package app.pairing

import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.pairing2.PairingRepository
import app.result2.Result
import app.result2.Status
import app.util.toAppError
import booking.mapping.toDomainDriver
import booking.mapping.toDomainVehicle
import com.belronex.core.data.model.pairing.CreatePairingIntentRequestBody
import com.belronex.core.data.model.pairing.ValidatePairingIntentRequestBody
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import pairing.mapping.toPairingIntent

class PairingNetworkDataSource(private val service: Resource<PairingService>) : PairingRepository {

    /**
     * A null body is an error, but an empty list succeeds with an empty list of domain pairings.
     */
    override suspend fun fetchPairings(bookingRefId: String) = when (val result = service.execute { service.api.fetchPairingInfo(bookingRefId) }) {
        is NetworkResult.NetworkSuccess -> result.data?.let {
            val domainPairingInfo = mutableListOf<DomainPairingInfo>()
            it.forEach {
                // Entries missing a booking reference id or a fleet id are dropped silently, so a
                // list of three with one null fleetId yields two results.
                if (it.bookingReferenceId != null && it.fleetId != null) {
                    val domainDriverInfo = it.driver.toDomainDriver(null, null)
                    domainPairingInfo.add(
                        DomainPairingInfo(it.bookingReferenceId, it.fleetId, domainDriverInfo, it.vehicle.toDomainVehicle())
                    )
                }
            }
            // Success is returned even when every entry was filtered out.
            Result.Success(domainPairingInfo)
        } ?: Result.Error(AppError("network response error - invalid null response body"))
        is NetworkResult.NetworkError -> Result.Error(result.error.toAppError())
        else -> Result.Error(AppError("network error - unable to fetch pairing info"))
    }

    /**
     * A null from toPairingIntent is reported with the same null-body error message.
     */
    override suspend fun createPairing(bookingReference: String, fleetId: String) =
        when (val result = service.execute { service.api.createPairingIntent(CreatePairingIntentRequestBody(bookingReference, fleetId)) }) {
            is NetworkResult.NetworkSuccess -> toPairingIntent(result.data)?.let { pairingIntent ->
                Result.Success(pairingIntent)
            } ?: Result.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.NetworkError -> Result.Error(result.error.toAppError())
            else -> Result.Error(AppError("network error - unable to confirm pairing info"))
        }

    /**
     * Calls the send-code endpoint, whose response has no body. A success therefore carries no
     * data and maps to Status.Loading, while failures map to Status.ErrorStatus.
     */
    override suspend fun getPairingStatus(pairingIntentId: String) =
        when (val result = service.execute { service.api.sendPairingCode(pairingIntentId) }) {
            is NetworkResult.NetworkSuccess -> Status.Loading
            is NetworkResult.NetworkError -> Status.ErrorStatus(result.error.toAppError())
            else -> Status.ErrorStatus(AppError("network error - unable to resend pairing info"))
        }

    /**
     * The code goes in the request body and the intent id in the path. A null from toPairingIntent
     * is reported as the null-body error.
     */
    override suspend fun validatePairing(code: String, pairingIntentId: String) =
        when (val result = service.execute { service.api.validatePairingIntent(pairingIntentId, ValidatePairingIntentRequestBody(code)) }) {
            is NetworkResult.NetworkSuccess -> toPairingIntent(result.data)?.let { pairingIntent ->
                Result.Success(pairingIntent)
            } ?: Result.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.NetworkError -> Result.Error(result.error.toAppError())
            else -> Result.Error(AppError("network error - unable to validate pairing info"))
        }
}
