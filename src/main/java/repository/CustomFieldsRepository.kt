package repository

import app.customfields.network.CustomFieldResponse
import app.customfields.network.CustomFieldsApi
import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.util.toAppError
import customfields.Full
import fields.CustomField
import fields.CustomFieldsConfig
import fields.SelectField
import fields.TextInputField

/** Where loading something stands: under way, done with its data, or failed. */
sealed class LoadStatus<out T> {
    object Loading : LoadStatus<Nothing>()
    data class Success<T>(val data: T) : LoadStatus<T>()
    data class ErrorStatus(val error: AppError? = null) : LoadStatus<Nothing>()
}

/** The account's custom booking fields from the backend; a field of a type the app doesn't know is left out. */
class CustomFieldsRepository(private val customFieldsApi: Resource<CustomFieldsApi>) {

    suspend fun get(): LoadStatus<Full<CustomFieldsConfig>> =
        when (val result = customFieldsApi.execute { customFieldsApi.api.fetchCustomFields() }) {
            is NetworkResult.NetworkSuccess -> LoadStatus.Success(Full(CustomFieldsConfig(result.data.orEmpty().mapNotNull { it.toField() })))
            is NetworkResult.NetworkError -> LoadStatus.ErrorStatus(result.error.toAppError())
        }

    private fun CustomFieldResponse.toField(): CustomField? {
        val id = id ?: return null
        return when (type) {
            "text" -> TextInputField(id, label.orEmpty(), hint, required == true)
            "select" -> SelectField(id, label.orEmpty(), hint, required == true, values.orEmpty())
            else -> null
        }
    }
}
