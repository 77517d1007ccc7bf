/*
 * Builds a FragmentActivity around a given intent, registers it with a fresh ActivityProvider, and
 * reads navigation params from that activity's intent through the intent and extras sources. load
 * goes through DelegatingLoader and keeps only a success's data, so any error comes back as null.
 * The second test calls the source directly to see its error result after clearing.
 */
package app.navigation2

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.activity.ActivityProvider
import app.intent.ExtrasSourceImpl
import app.intent.IntentDataSourceImpl
import app.result2.Result
import app.session2.DelegatingLoader
import com.belronex.core.domain.model.DomainNavigationParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Deep links and extras of the launching intent, read as the launcher reads them: Loader ->
 * NavigationParamsSourceImpl -> the current activity's intent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationParamsSourceTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun sourceFor(intent: Intent): NavigationParamsSourceImpl {
        // A new provider for each intent makes the just-created activity the one whose intent is
        // read.
        val provider = ActivityProvider(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java, intent).create().get()
        provider.onActivityCreated(activity, null)
        return NavigationParamsSourceImpl(IntentDataSourceImpl(provider), ExtrasSourceImpl(provider))
    }

    private fun load(intent: Intent): DomainNavigationParams? =
        (DelegatingLoader(sourceFor(intent)).loadState() as? Result.SuccessResult)?.data

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun theThreeHostsOfTheDeepLinks() {
        // Host elnovia gives ElnoVia, and host booking with path rating gives Rating, each
        // carrying the bookingId query parameter.
        val ride = load(link("passengerapp://elnovia?bookingId=b1"))
        assertEquals("b1", (ride as DomainNavigationParams.ElnoVia).bookingId)

        val rating = load(link("passengerapp://booking/rating?bookingId=b2"))
        assertEquals("b2", (rating as DomainNavigationParams.Rating).bookingId)

        // Another path under booking, or an unmapped host, gives no params.
        assertNull(load(link("passengerapp://booking/other?bookingId=b2")))
        assertNull(load(link("passengerapp://welcome")))
    }

    @Test
    fun withoutALinkTheExtrasGiveTheParamsUntilCleared() {
        // The welcome link maps to nothing, so the Booking params put in the extras are what the
        // source returns.
        val intent = link("passengerapp://welcome").putExtras(DomainNavigationParams.Booking("b3").toBundle())
        val source = sourceFor(intent)
        assertEquals("b3", ((source.getNavigationParams() as Result.SuccessResult).data as DomainNavigationParams.Booking).bookingId)

        source.clearNavigationParams()
        // After clearing, the same source reports an error instead of the extras' params.
        assertTrue(source.getNavigationParams() is Result.ErrorResult)
    }
}
