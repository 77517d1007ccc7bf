/*
 * Runs a single screen load: the first loadOnce or refresh reads a state from the Loader and
 * passes its navigation params, or null on any non-success result, to screenLoader on an IO
 * coroutine.
 */
package app.payment

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.belronex.core.domain.model.DomainNavigationParams
import app.result2.Result
import app.session2.Loader
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

abstract class FlowActivityViewModel(
    application: Application,
    val dataSource: Loader,
    private val screenLoader: (suspend (DomainNavigationParams?) -> Unit)?
) : TabViewModel(application) {

    /**
     * True until the first loadOnce runs; after that, every later loadOnce and refresh returns
     * without loading.
     */
    private var loaded = true

    fun loadOnce() {
        if (loaded) {
            when (val loadStateResult = dataSource.loadState()) {
                is Result.SuccessResult -> {
                    onBeforeLoad()
                    loadScreen(loadStateResult.data)
                }
                else -> loadScreen(null)
            }
            loaded = false
        }
    }

    open fun onBeforeLoad() = Unit

    fun loadScreen(params: DomainNavigationParams?) {
        screenLoader?.let { viewModelScope.launch(Dispatchers.IO) { it(params) } }
    }

    override fun refresh() = loadOnce()
}
