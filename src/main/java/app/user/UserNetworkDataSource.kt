/*
 * Implements those operations against a remote UserApi held by a Resource: each call runs through
 * the Resource's execute, and the returned NetworkResult is mapped to a Status or Result. A
 * NetworkError becomes an error carrying the converted AppError, a NetworkSuccess becomes
 * Status.Loading rather than a success value, and any other result kind yields a fixed error
 * message. Clearing makes no network call and always fails. The profile fetch also checks the body
 * before returning it.
 */
package app.user

import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.result2.Result
import app.result2.Status
import app.util.toAppError
import com.belronex.core.data.model.user.RegisterDeviceRequestBody
import com.belronex.core.data.model.user.User
import com.belronex.core.data.model.user.VerifyEmailRequestBody

/**
 * serviceProvider plays two roles: it wraps each request through execute, and its value is the
 * UserApi instance invoked inside that request's lambda.
 */
class UserNetworkDataSource(private val serviceProvider: Resource<UserApi>) : UserDataSource {

    override suspend fun registerDevice(body: RegisterDeviceRequestBody): Status {
        // The response body is discarded, so callers only learn whether the request failed;
        // Loading is what they get on success.
        return when (val networkResult = serviceProvider.execute { serviceProvider.value.registerDevice(body) }) {
            is NetworkResult.NetworkError -> Status.ErrorStatus(networkResult.error.toAppError())

            is NetworkResult.NetworkSuccess -> Status.Loading

            else -> Status.ErrorStatus(
                AppError("network error - unable to add device")
            )
        }
    }

    /**
     * Always returns an error and never touches the API, so callers must not rely on this source
     * for clearing.
     */
    override suspend fun clear(): Status {
        return Status.ErrorStatus(
            AppError("Clearing not supported")
        )
    }

    override suspend fun deleteUserAccount(): Status {
        // Maps results exactly as registerDevice does: NetworkError becomes its AppError, success
        // becomes Loading, and anything else becomes a fixed error.
        return when (val networkResult = serviceProvider.execute { serviceProvider.value.deleteUserAccount() }) {
            is NetworkResult.NetworkError -> Status.ErrorStatus(networkResult.error.toAppError())

            is NetworkResult.NetworkSuccess -> Status.Loading

            else -> Status.ErrorStatus(
                AppError("network error - unable to verify user email")
            )
        }
    }

    override suspend fun getUserProfile(): Result<User> {
        return when (val networkResult = serviceProvider.execute { serviceProvider.value.getUser() }) {
            is NetworkResult.NetworkError -> {
                val appError = networkResult.error.toAppError()
                Result.ErrorResult(appError)
            }

            is NetworkResult.NetworkSuccess -> {
                // The cast to a nullable User lets an empty body reach the null check below, but a
                // payload of another type would throw ClassCastException here.
                val nullableUser = networkResult.data as User?

                val appResult = when {
                    (nullableUser == null) -> Result.ErrorResult(
                        AppError("network response error - invalid null response body")
                    )

                    (nullableUser.id == null) -> Result.ErrorResult(
                        AppError("Unable to map user to domain model - User id must be present")
                    )

                    else -> Result.SuccessResult(nullableUser)
                }

                // The checks run in order: a null body fails first, then a user whose id is null,
                // so only a user with a non-null id is returned as SuccessResult.
                appResult
            }

            else -> Result.ErrorResult(
                AppError("network error - unable to fetch user")
            )
        }
    }

    override suspend fun updateUserProfile(user: User, lang: String): Status {
        // The API takes the language tag (the lang query) first, then the profile body.
        return when (val networkResult = serviceProvider.execute { serviceProvider.value.updateUser(lang, user) }) {
            is NetworkResult.NetworkError -> Status.ErrorStatus(networkResult.error.toAppError())

            is NetworkResult.NetworkSuccess -> Status.Loading

            else -> Status.ErrorStatus(
                AppError("network error - unable to update user")
            )
        }
    }

    override suspend fun verifyUserEmail(body: VerifyEmailRequestBody): Status {
        // The mapping is the same as the other Status calls; the verification body is passed to
        // the API unchanged.
        return when (val networkResult = serviceProvider.execute { serviceProvider.value.verifyEmail(body) }) {
            is NetworkResult.NetworkError -> Status.ErrorStatus(networkResult.error.toAppError())

            is NetworkResult.NetworkSuccess -> Status.Loading

            else -> Status.ErrorStatus(
                AppError("network error - unable to verify user email")
            )
        }
    }
}
