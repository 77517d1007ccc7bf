/*
 * Adapts two Retrofit holders to PaymentMethodsDataSource by running each API call inside the
 * holder's execute and translating the resulting NetworkResult. Update, delete and create go
 * through the v1 holder, while the list and single fetch go through the v2 holder. Update and
 * delete yield a Status, and the other three yield a Result carrying the response body. A
 * NetworkError is converted with toAppError, and any other outcome becomes an AppError with a
 * fixed message.
 */
package app.payment.googlepay

import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.result2.Result
import app.result2.Status
import app.util.toAppError
import com.belronex.core.data.model.payment.PaymentMethod
import com.belronex.core.data.model.payment.PaymentMethodRequestBody
import com.belronex.core.data.model.payment.PaymentMethodSetupResponse
import com.belronex.core.data.model.payment.PaymentMethodV2

/**
 * Implementation for Payment methods data source which interacts with the API retrofit service.
 */
class PaymentNetworkDataSource(
    private val paymentApiHolder: Resource<PaymentMethodsApi>,
    private val paymentApiV2Holder: Resource<PaymentMethodApiV2>
) : PaymentMethodsDataSource {

    override suspend fun updatePaymentMethod(
        id: String,
        body: PaymentMethodRequestBody
    ): Status {
        // The call runs inside execute, which produces the NetworkResult; a success maps to
        // Status.Loading without reading the response body, and any outcome other than
        // NetworkSuccess or NetworkError falls to the else branch.
        return when (val result =
            paymentApiHolder.execute {
                paymentApiHolder.api.updatePaymentMethod(id, body)
            }) {
            is NetworkResult.NetworkSuccess -> Status.Loading
            is NetworkResult.NetworkError -> Status.ErrorStatus(result.error.toAppError())
            else -> Status.ErrorStatus(AppError("network error - unable to confirm payment method"))
        }
    }

    /**
     * Uses the same v1 holder as updatePaymentMethod and differs only in the endpoint and the
     * fallback message.
     */
    override suspend fun deletePaymentMethod(
        id: String,
        body: PaymentMethodRequestBody
    ): Status {
        // Same mapping as updatePaymentMethod: success gives Status.Loading and the body is
        // ignored.
        return when (val result =
            paymentApiHolder.execute {
                paymentApiHolder.api.deletePaymentMethod(id, body)
            }) {
            is NetworkResult.NetworkSuccess -> Status.Loading
            is NetworkResult.NetworkError -> Status.ErrorStatus(result.error.toAppError())
            else -> Status.ErrorStatus(AppError("network error - unable to delete payment method"))
        }
    }

    override suspend fun getPaymentMethods(paymentProviderName: String): app.result2.Result<List<PaymentMethodV2>> {
        return when (val result = paymentApiV2Holder.execute {
            paymentApiV2Holder.api.fetchPaymentMethods(paymentProviderName)
        }) {
            is NetworkResult.NetworkSuccess -> {
                // A success whose body is null becomes an ErrorResult, so SuccessResult here
                // always holds a non-null list; an empty list still counts as success.
                if (result.data != null) Result.SuccessResult(result.data) else Result.ErrorResult(AppError("network error - unexpected null response body"))
            }
            is NetworkResult.NetworkError -> Result.ErrorResult(result.error.toAppError())
            else -> Result.ErrorResult(AppError("network error - unable to confirm payment method"))
        }
    }

    /**
     * Fetches through the v2 holder but returns the PaymentMethod model declared by
     * fetchPaymentMethod.
     */
    override suspend fun getPaymentMethod(
        paymentMethodId: String,
        paymentProviderName: String
    ): app.result2.Result<PaymentMethod> {
        return when (val result = paymentApiV2Holder.execute {
            paymentApiV2Holder.api.fetchPaymentMethod(paymentMethodId, paymentProviderName)
        }) {
            is NetworkResult.NetworkSuccess -> {
                // Same null-body rule as the list fetch: a missing body is reported as an error,
                // not as success.
                if (result.data != null) Result.SuccessResult(result.data) else Result.ErrorResult(AppError("network error - unexpected null response body"))
            }
            is NetworkResult.NetworkError -> Result.ErrorResult(result.error.toAppError())
            else -> Result.ErrorResult(AppError("network error - unable to confirm payment method"))
        }
    }

    /**
     * Creation goes through the v1 holder and returns the setup response on success.
     */
    override suspend fun addPaymentMethod(body: PaymentMethodRequestBody): app.result2.Result<PaymentMethodSetupResponse> {
        return when (val result = paymentApiHolder.execute {
            paymentApiHolder.api.createPaymentMethod(body)
        }) {
            is NetworkResult.NetworkSuccess -> {
                // A null body again becomes an ErrorResult; for unexpected outcomes this method
                // falls back to the bare "network error" message.
                if (result.data != null) Result.SuccessResult(result.data) else Result.ErrorResult(AppError("network error - unexpected null response body"))
            }
            is NetworkResult.NetworkError -> Result.ErrorResult(result.error.toAppError())
            else -> Result.ErrorResult(AppError("network error"))
        }
    }
}
