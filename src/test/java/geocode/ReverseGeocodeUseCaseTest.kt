/*
 * Checks ReverseGeocodeUseCase through AddressNetworkDataSource and an AddressApi resource that
 * RestEngineModule builds on the SignedInStandIn's client. One coordinate pair must give a
 * SuccessResult whose description is compared, and a second pair must give an ErrorResult.
 */
package geocode

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address.network.AddressApi
import app.address.network.AddressNetworkDataSource
import app.result2.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testsupport.SignedInStandIn
import util.RestEngineModule

/** The pickup's address from the backend's reverse geocoder (the stand-in's Brussels table). */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ReverseGeocodeUseCaseTest {

    private val standIn = SignedInStandIn()
    private val geocode = ReverseGeocodeUseCase(
        AddressNetworkDataSource(RestEngineModule().provideResource(AddressApi::class.java, standIn.client))
    )

    /**
     * Runs after each test so that the SignedInStandIn created with this test instance is stopped.
     */
    @After
    fun tearDown() = standIn.stop()

    @Test
    fun theNearestAddressOrAFailureWhereThereIsNone() = runBlocking {
        val found = geocode.reverseGeocode(50.8468, 4.3526)
        // If the lookup returns an ErrorResult here, the cast fails with a ClassCastException, and
        // that fails the test.
        assertEquals("Grand-Place 1, 1000 Bruxelles", (found as Result.SuccessResult).data.description)
        // Ghent: no address of the table within reach.
        assertTrue(geocode.reverseGeocode(51.0543, 3.7174) is Result.ErrorResult)
    }
}
