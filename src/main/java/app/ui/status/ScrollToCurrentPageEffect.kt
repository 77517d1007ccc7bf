/*
 * Snaps the pager to its current page with zero offset, which clears any partial scroll position.
 */
package app.ui.status

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
suspend fun ScrollToCurrentPageEffect(pagerState: PagerState) {
    val index = pagerState.currentPage
    pagerState.scrollToPage(index, 0f)
}
