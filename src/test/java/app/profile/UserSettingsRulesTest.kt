/*
 * The tests run on the plain JVM and build UserSettingsNetworkDataSource over UserSettingsApi from
 * RestEngineModule, on standIn.client. They compare what each call returns with what a later read
 * gives back. The last test also counts the PUTs in the backend's log to show which calls actually
 * reached it.
 */
package app.profile

import app.result2.Result
import app.result2.Status
import app.usersettings.UserSettingsApi
import app.usersettings.UserSettingsNetworkDataSource
import com.belronex.core.data.model.monetary.MonetaryAmountBase
import com.belronex.core.data.model.usersettings.UserSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testsupport.SignedInStandIn
import util.RestEngineModule

/**
 * The user's settings (v1/me/settings: the default tip) as the app's data source reads and writes them
 * on the backend stand-in: a refused value keeps the stored one, and clearing is never sent.
 */
class UserSettingsRulesTest {

    private val standIn = SignedInStandIn()
    private val settings = UserSettingsNetworkDataSource(RestEngineModule().provideResource(UserSettingsApi::class.java, standIn.client))

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun theSettingsAreReadAndWritten() = runBlocking {
        // With nothing stored yet, the read equals a default UserSettings().
        assertEquals(Result.SuccessResult(UserSettings()), settings.getUserSettings())
        val tenPercent = UserSettings(10.0, MonetaryAmountBase.percentage)
        // A successful write returns Status.Loading; the assertion compares it by equality.
        assertEquals(Status.Loading, settings.updateUserSettings(tenPercent))
        assertEquals(Result.SuccessResult(tenPercent), settings.getUserSettings())
    }

    @Test
    fun aRefusedValueKeepsTheStoredOneAndClearingIsNotSent() = runBlocking {
        val tip = UserSettings(2.5, MonetaryAmountBase.currency)
        settings.updateUserSettings(tip)
        // A tip of 150 percent is refused and comes back as ErrorStatus.
        assertTrue(settings.updateUserSettings(UserSettings(150.0, MonetaryAmountBase.percentage)) is Status.ErrorStatus)
        assertTrue(settings.clearUserSettings() is Status.ErrorStatus)
        assertEquals(Result.SuccessResult(tip), settings.getUserSettings())
        // The count is 2: the accepted 2.5 and the refused 150 were each sent as a PUT, while
        // clearing sent no PUT at all.
        assertEquals(2, standIn.backend.requests().count { it.startsWith("PUT /v1/me/settings") })
    }
}
