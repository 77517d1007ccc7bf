package app.locale

import app.result2.Result
import java.util.Locale

/** The countries a card's billing address may be in: every ISO country, by name in the device's language. */
class GetLocaleListUseCase {
    suspend fun execute(): Result<List<Locale>> = getLocaleList()

    suspend fun getLocaleList(): Result<List<Locale>> =
        Result.SuccessResult(Locale.getISOCountries().map { Locale("", it) }.sortedBy { it.displayCountry })
}
