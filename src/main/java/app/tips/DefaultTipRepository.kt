package app.tips

import amount.AmountPayload
import app.amount.AmountProcessor
import app.amount.AmountRequest
import app.discount.DiscountType
import app.result2.Result
import app.result2.Status
import app.tip.BookingTipUseCase
import app.usersettings.UserSettingsDataSource
import booking.mapping.toDomainAmountBase
import booking.mapping.toMonetaryAmountBase
import com.belronex.core.data.model.usersettings.UserSettings
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount

/**
 * The passenger's default tip, kept in the user settings (v1/me/settings): read as the current tip
 * and replaced by each amount the tip screens save. Settings without a default tip read as a tip of
 * 0 %.
 */
class DefaultTipRepository(private val settings: UserSettingsDataSource) : BookingTipUseCase, AmountProcessor {

    override suspend fun fetchTip(forceRefresh: Boolean): Result<AmountPayload> =
        when (val result = settings.getUserSettings()) {
            is Result.SuccessResult -> {
                val value = result.data.defaultTipValue
                val base = result.data.defaultTipBase
                Result.SuccessResult(
                    AmountPayload(
                        if (value == null || base == null) DomainMonetaryAmount(DiscountType.PERCENTAGE, 0.0)
                        else DomainMonetaryAmount(toDomainAmountBase(base), value)
                    )
                )
            }
            is Result.ErrorResult -> Result.ErrorResult(result.error)
        }

    override suspend fun process(request: AmountRequest): Status = request.payload.amount.let {
        settings.updateUserSettings(UserSettings(it.amountAsType, toMonetaryAmountBase(it.type)))
    }
}
