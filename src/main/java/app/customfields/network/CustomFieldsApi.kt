package app.customfields.network

import retrofit2.Response
import retrofit2.http.GET

/**
 * The custom booking fields the passenger's account asks for. No endpoint for them is named in the
 * app's code; the path follows the passenger's other lists (v1/coupons/me, v1/favorites/me).
 */
interface CustomFieldsApi {
    @GET("v1/custom-fields/me")
    suspend fun fetchCustomFields(): Response<List<CustomFieldResponse>>
}

/** A field definition as the API sends it: [type] is "text" or "select" (with its [values]). */
data class CustomFieldResponse(
    val id: String? = null,
    val label: String? = null,
    val hint: String? = null,
    val required: Boolean? = null,
    val type: String? = null,
    val values: List<String>? = null,
)
