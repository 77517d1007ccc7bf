/*
 * Stores every argument of one HistoryScreen call so the composition can run that call again;
 * invoke replays it with the stored values and the Composer it is handed.
 */
package app.ui.status

import androidx.compose.runtime.Composer
import androidx.lifecycle.MutableLiveData
import history.HistoryPageData
import kotlin.jvm.internal.Lambda
import state.ScreenState
import tabs.TabItem

/**
 * Recomposes [HistoryScreen] with the same arguments.
 */
internal class HistoryScreenContent(private val isLoading: Boolean, private val isRefreshing: Boolean, private val isEmpty: Boolean,
                                    private val screenState: ScreenState, private val tabs: List<TabItem<HistoryPageData>>, private val tabIndex: MutableLiveData<Int>,
                                    private val onScheduleLiftTap: Function1<Int, Unit>,
                                    private val onClick: Function0<Unit>,
                                    private val changed: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        // changed or 1 sets the lowest bit of the stored flags, so a stored 6 arrives as 7 while
        // an odd value such as 5 passes through unchanged.
        HistoryScreen(
            isLoading,
            isRefreshing,
            isEmpty,
            screenState,
            tabs,
            tabIndex,
            onScheduleLiftTap,
            onClick,
            composer,
            changed or 1
        )
    }
}
