package app.tips

import com.belronex.core.data.model.monetary.MonetaryAmount
import com.belronex.core.data.model.monetary.MonetaryAmountBase
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The tip amounts offered to pick from, for one base (percentage or currency).
 */
interface TipOptionsApi {
    @GET("v1/tips/options")
    suspend fun getTipOptions(@Query("base") base: MonetaryAmountBase): Response<List<MonetaryAmount>>
}
