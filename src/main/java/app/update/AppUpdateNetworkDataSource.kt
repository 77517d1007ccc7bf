/*
 * Asks the backend's version-support endpoint whether this build is still supported, sending the
 * booking channel and product version from versionProvider. It maps the network result into
 * ApplicationUpdateInfo. This source can only check: requestUpdate throws, so update requests must
 * not be routed here.
 */
package app.update

import app.error.AppError
import app.net.resource.NetworkResult.NetworkError
import app.net.resource.NetworkResult.NetworkSuccess
import app.net.resource.Resource
import app.result2.Result
import app.result2.Result.ErrorResult
import app.result2.Result.SuccessResult
import app.result2.Status
import app.util.toAppError
import application.update.RideInfoSource
import com.belronex.core.data.model.application.ApplicationUpdateInfo

internal class AppUpdateNetworkDataSource(
    val api: Resource<AppVersionApi>,
    val versionProvider: RideInfoSource,
) : ApplicationUpdateDataSource {

    override suspend fun requestUpdate(): Status = throw UnsupportedOperationException()

    override suspend fun checkForUpdate(): Result<ApplicationUpdateInfo> {
        val response = api.execute {
            api.value.checkSupport(
                bookingChannelId = versionProvider.bookingChannelId(),
                platform = "android",
                appProductVersion = versionProvider.appProductVersion(),
            )
        }

        // The success branch returns from inside the when, and the other branches become the
        // when's value.
        return when (response) {
            is NetworkSuccess -> {
                val body = response.body
                if (body == null) {
                    return ErrorResult(
                        AppError("network response error - invalid null response body")
                    )
                } else {
                    // Null flags default to false, so a body with isUpdateRequired null and
                    // isDeprecated true gives isUpdateAvailable false and isDeprecated true;
                    // storeUrl is passed through as it is.
                    val resultValue = ApplicationUpdateInfo(
                        isUpdateAvailable = body.isUpdateRequired ?: false,
                        isDeprecated = body.isDeprecated ?: false,
                        storeUrl = body.storeUrl,
                    )
                    return SuccessResult(resultValue)
                }
            }

            is NetworkError -> ErrorResult(response.error.toAppError())
            else -> ErrorResult(AppError("network error - unable to get app version support check"))
        }
    }
}
