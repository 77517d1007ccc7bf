/*
 * Composes the history screen body as one column node holding a tab row above a pager, both driven
 * by a pager state built from status.value. Two remembered tasks are handed to h1.b_2.d with that
 * state, and the second is built with onPageChange. TabList makes a tab per item whose click
 * launches a scroll in scope, HistoryTabIndicator draws under the row, and PagerPage fills each
 * page from the same list. The node must be created or reused before its properties are set and
 * its children composed.
 */
package app.ui.status

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.s0_2
import androidx.compose.ui.platform.u2_2
import app.passenger.theme.Dimens
import g0.v0_2
import history.HistoryPageData
import i0.s5_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import tabs.TabItem
import z.d1_2

/**
 * Body of the history screen: a column with the tab row on top and the tab pager below it.
 * Page changes of the pager are reported through [onPageChange].
 */
internal class HistoryTabsContent(
    private val scope: CoroutineScope,
    private val onPageChange: Function1<Int, Unit>,
    private val flags: Int,
    private val backgroundColor: Long,
    private val value: List<TabItem<HistoryPageData>>,
    private val status: State<Int>,
    private val onClick: Function0<Unit>) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        // (index and 11) xor 2 is zero only when the masked bits equal 2, as for index 2 or 6;
        // only then, and only while the composer is skipping, is the body skipped.
        if ((index and 11 xor 2) != 0 || !composer.skipping) {
            val modifier = Modifier
            val height = d1_2.g(modifier, 0f, 1)
            // Column layout node
            composer.startReplaceableGroup(-1113030915)
            val measurePolicy = z.n_2.a(z.c_2.d, x0.a_2.a_3.n, composer, 0)
            composer.startReplaceableGroup(1376089394)
            val density = composer.consume(s0_2.e_4)
            val layoutDirection = composer.consume(s0_2.j_3)
            val viewConfiguration = composer.consume(s0_2.n_3)
            val nodeFactory = q1.a_2.a_3.b_4
            val materializer = o1.n_2.b(height)
            if (composer.applier !is Applier<*>) {
                u2_2.n()
            }
            composer.startReusableNode()
            // On first insertion a fresh node comes from the factory; on later compositions the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            l0.i2_2.b(composer, measurePolicy, q1.a_2.a_3.e_4)
            l0.i2_2.b(composer, density, q1.a_2.a_3.d_4)
            l0.i2_2.b(composer, layoutDirection, q1.a_2.a_3.f)
            val skippableUpdater = a0.g_2.b(composer, viewConfiguration, q1.a_2.a_3.g, composer)
            materializer.invoke(skippableUpdater, composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(276693625)
            // Reading status.value here subscribes this lambda, so a change to status recomposes
            // it and can yield a new pager state.
            val pagerState2 = i9.l_2.a(status.value, composer, 0)
            composer.startReplaceableGroup(-3686930)
            val pagerStateChanged = composer.changed(pagerState2)
            var pagerTask = composer.rememberedValue()
            // Composer.Empty marks the first composition; after that the task is rebuilt only when
            // pagerState2 differs from the previous one.
            if (pagerStateChanged || pagerTask === Composer.Empty) {
                pagerTask = PagerStateTask(pagerState2, null)
                composer.updateRememberedValue(pagerTask)
            }
            composer.endReplaceableGroup()
            h1.b_2.d(pagerState2, pagerTask as Function2<*, *, *>, composer)
            composer.startReplaceableGroup(-3686552)
            // Using or instead of || makes both changed calls run, so each key is recorded every
            // time and the collector is rebuilt when either pagerState2 or onPageChange changes.
            val collectorChanged = composer.changed(pagerState2) or composer.changed(onPageChange)
            var pageChangeCollector = composer.rememberedValue()
            if (collectorChanged || pageChangeCollector === Composer.Empty) {
                pageChangeCollector = PageChangeCollector(pagerState2, onPageChange, null)
                composer.updateRememberedValue(pageChangeCollector)
            }
            composer.endReplaceableGroup()
            h1.b_2.d(pagerState2, pageChangeCollector as Function2<*, *, *>, composer)
            val horizontalPadding = Dimens.horizontalPadding
            val tabRowModifier = gk.b_2.O(modifier, horizontalPadding, 0f, horizontalPadding, 0f, 10)
            val selectedPage = pagerState2.h()
            val indicator = composableLambda(composer, -819890529, true, HistoryTabIndicator(pagerState2))
            s5_2.a(
                selectedPage, tabRowModifier, backgroundColor, 0L, 0, indicator, HistoryScreenLambdas.tabDivider,
                composableLambda(composer, -819890261, true, TabList(value, pagerState2, scope)),
                composer, 14377008, 8)
            // value.size goes to the pager while PagerPage indexes value by page, so the list and
            // the page range must stay in step.
            i9.b_2.a(
                value.size, null, pagerState2, false, 0f, null, null, null, null,
                composableLambda(composer, -819891232, true, PagerPage(value, onClick, flags)), composer, 805306368, 506)
            v0_2.b(composer)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
