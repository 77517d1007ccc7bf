package source

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address4.DomainCoordinates
import drivers.DriverStatesApi
import drivers.DriversNetworkDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testsupport.SignedInStandIn
import util.RestEngineModule

/** The pickup badge's ETA: the nearest available driver's drive (GET v1/driver-states). */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class NearestDriverEtaSourceTest {

    private val standIn = SignedInStandIn()
    private val eta = NearestDriverEtaSource(
        DriversNetworkDataSource(RestEngineModule().provideResource(DriverStatesApi::class.java, standIn.client))
    )

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun nearerDriversComeSoonerAndNoneAroundGivesNoEta() = runBlocking {
        // A driver waits a few hundred metres from the Grand-Place; the Atomium's nearest is ~4 km away.
        val centre = eta.fetch(DomainCoordinates(50.84675, 4.35247))!!.minutes
        val atomium = eta.fetch(DomainCoordinates(50.8949, 4.3415))!!.minutes
        assertEquals(1, centre)
        assertTrue("$atomium", atomium in 10..20)
        assertEquals(null, eta.fetch(DomainCoordinates(51.0543, 3.7174)))
    }
}
