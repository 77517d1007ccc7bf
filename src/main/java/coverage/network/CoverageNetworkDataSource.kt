/*
 * Answers the ProximityChecker question by asking the coverage endpoint whether a point is
 * covered. The Resource wraps the call, and each outcome becomes a Result: the coverage flag on
 * success, otherwise an AppError.
 */
package coverage.network

import app.error.AppError
import app.location.geofence.ProximityChecker
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.result2.Result
import app.util.toAppError

internal class CoverageNetworkDataSource(
        val coverageApi: Resource<CoverageApi>,
    ) : ProximityChecker {

        /**
         * A NetworkError keeps its own error via toAppError; any other NetworkResult kind gets a
         * generic AppError.
         */
        override suspend fun isWithinRadius(latitude: Double, longitude: Double):
            Result<Boolean> =
            when (val response = coverageApi.call {
                coverageApi.value.getCoverage(latitude, longitude)
            }) {
                is NetworkResult.NetworkSuccess ->
                    response.data?.let { body ->
                        body.coverage
                            ?.let {
                                // Success only when a body arrives with a non-null coverage; a
                                // missing body or a missing flag each give their own error
                                // message.
                                Result.SuccessResult(it)
                            } ?: Result.ErrorResult(
                            AppError(
                                errorMessage = "network response error - coverage is null",
                            ),
                        )
                    } ?: Result.ErrorResult(
                        AppError(
                            errorMessage = "network response error - invalid null response body",
                        ),
                    )

                is NetworkResult.NetworkError -> Result.ErrorResult(
                    response.error.toAppError(),
                )

                else -> Result.ErrorResult(
                    AppError(
                        errorMessage = "network error - unable to get coverage",
                    ),
                )
            }
}
