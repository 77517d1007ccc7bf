/*
 * Lays out a summary card as a vertical column. It holds an optional top divider, the route
 * summary when model.route is set, then a label or a divider followed by a row of up to two
 * InfoCell entries, then an optional footer with its own divider and an optional bottom divider.
 * The defaults bitmask decides which arguments fall back to built-in values. Those resolved values
 * drive every branch and the restart lambda at the end.
 */
package app.booking.ui2

import androidx.compose.ui.platform.i2_2
import androidx.compose.ui.platform.s0_2
import androidx.compose.ui.platform.u2_2

import g0.v0_2

import i0.n1_2
import i0.x0_2

import l0.p1_2
import l0.r1_2
import l0.z0_2

import z.d1_2
import z.y0_2

import cardmodel.SummaryCardModel
import cards.InfoCell
import app.ui2.RouteSummary
import composeutil.endColumnGroups
import designsystem.AppTypography
import app.passenger.theme.Dimens
import designsystem.LocalAppColors

fun PageScreen(
    modifier: x0.f_2?,
    model: SummaryCardModel,
    showTopDivider: Boolean,
    contentPadding: Boolean,
    contentMargin: (() -> Unit)?,
    composer: l0.g_2,
    changed: Int,
    defaults: Int,
) {
    val screenComposer = composer.n(466358438)
    // Bits of defaults choose fallbacks: 1 for modifier, 4 for showTopDivider, 8 for
    // contentPadding and 0x10 for contentMargin. Bit 2 is never tested, so model is taken as
    // given. For example, defaults = 0x19 yields x0.f_2.a_2.c, showTop from the argument,
    // showBottom false and onShown null.
    val resolvedModifier = if ((defaults and 1) != 0) x0.f_2.a_2.c else modifier
    val showTop = if ((defaults and 4) != 0) true else showTopDivider
    val showBottom = if ((defaults and 8) != 0) false else contentPadding
    val onShown = if ((defaults and 0x10) != 0) null else contentMargin

    // Full-width column whose children are spaced evenly.
    val columnModifier = d1_2.i(resolvedModifier, 0.0f, 1)
    val itemSpacing = Dimens.itemSpacing
    val columnArrangement = z.c_2.g(itemSpacing)
    screenComposer.e(-1113030915)
    val columnPolicy = z.n_2.a(columnArrangement, x0.a_2.a_3.n, screenComposer, 6)
    screenComposer.e(1376089394)
    val densityLocal: z0_2<i2.b_2> = s0_2.e_4
    val density = screenComposer.u(densityLocal)
    val layoutDirectionLocal: z0_2<i2.j_2> = s0_2.j_3
    val layoutDirection = screenComposer.u(layoutDirectionLocal)
    val viewConfigurationLocal: z0_2<i2_2> = s0_2.n_3
    val viewConfiguration: i2_2 = screenComposer.u(viewConfigurationLocal)
    val nodeFactory = q1.a_2.a_3.b_4
    val columnContent: Function3<r1_2<q1.a_2>, l0.g_2, Int, Unit> = o1.n_2.b(columnModifier)
    // screenComposer.t() must be an l0.d_2; otherwise u2_2.n() runs and a NullPointerException is
    // thrown, so nothing of the column is emitted.
    if (screenComposer.t() !is l0.d_2) {
        u2_2.n()
        throw NullPointerException()
    }
    screenComposer.p()
    // screenComposer.l() decides whether nodeFactory is passed to F or D is called instead; both
    // branches lead to the same property updates.
    if (screenComposer.l()) {
        screenComposer.F(nodeFactory)
    } else {
        screenComposer.D()
    }
    screenComposer.r()
    val setMeasurePolicy = q1.a_2.a_3.e_4
    // The measure policy, density and layout direction are set one by one. a0.g_2.b then applies
    // the view configuration and returns the updater that columnContent is invoked with.
    l0.i2_2.b(screenComposer, columnPolicy, setMeasurePolicy)
    val setDensity = q1.a_2.a_3.d_4
    l0.i2_2.b(screenComposer, density, setDensity)
    val setLayoutDirection = q1.a_2.a_3.f
    l0.i2_2.b(screenComposer, layoutDirection, setLayoutDirection)
    val setViewConfiguration = q1.a_2.a_3.g
    val columnUpdater = a0.g_2.b(screenComposer, viewConfiguration, setViewConfiguration, screenComposer)
    columnContent.invoke(columnUpdater, screenComposer, 0)
    i0.b_2.a(screenComposer, 2058660585, 276693625, -812681032)
    // Each divider reads LocalAppColors inside its own composer.e(-286961339) and composer.L()
    // pair and draws with colors.divider; the same pattern recurs for every divider below.
    if (showTop) {
        screenComposer.e(-286961339)
        val colors = screenComposer.u(LocalAppColors)
        screenComposer.L()
        x0_2.a(null, colors.divider, 0.0f, 0.0f, screenComposer, 0, 13)
    }
    screenComposer.L()
    val route = model.route
    screenComposer.e(-812680900)
    if (route != null) {
        RouteSummary(
            gk.b_2.O(x0.f_2.a_2.c, 0.0f, 0.0f, 0.0f, Dimens.routeSpacing, 7),
            route,
            screenComposer,
            70,
            0,
        )
    }
    screenComposer.L()

    // 2. תצוגת תוכן ביניים
    screenComposer.e(-812680737)
    val label = model.label
    // Runs when at least one of label, leftCell or rightCell is set; a label replaces the divider
    // above the row, so the two never appear together.
    if (label != null || model.leftCell != null || model.rightCell != null) {
        if (label != null) {
            screenComposer.e(-812680607)
            PageLabel(
                gk.b_2.M(x0.f_2.a_2.c, 0.0f, Dimens.sectionSpacing, 1),
                model.label,
                screenComposer,
                6,
                0,
            )
            screenComposer.L()
        } else {
            screenComposer.e(-812680409)
            screenComposer.e(-286961339)
            val colors = screenComposer.u(LocalAppColors)
            screenComposer.L()
            x0_2.a(null, colors.divider, 0.0f, 0.0f, screenComposer, 0, 13)
            screenComposer.L()
        }
        // Row holding the two cells, split by a vertical divider.
        val companion = x0.f_2.a_2.c
        val rowModifier = d1_2.i(ho.e0_2.b(companion, 1), 0.0f, 1)
        val rowArrangement = z.c_2.g(itemSpacing)
        screenComposer.e(-1989997165)
        val rowPolicy = z.x0_2.a(rowArrangement, x0.a_2.a_3.k, screenComposer, 6)
        screenComposer.e(1376089394)
        val rowDensity = screenComposer.u(densityLocal)
        val rowLayoutDirection = screenComposer.u(layoutDirectionLocal)
        val rowViewConfiguration: i2_2 = screenComposer.u(viewConfigurationLocal)
        val rowContent: Function3<r1_2<q1.a_2>, l0.g_2, Int, Unit> = o1.n_2.b(rowModifier)
        if (screenComposer.t() !is l0.d_2) {
            u2_2.n()
            throw NullPointerException()
        }
        screenComposer.p()
        if (screenComposer.l()) {
            screenComposer.F(nodeFactory)
        } else {
            screenComposer.D()
        }
        // Same node setup as the column, but n1_2.b takes each value with its setter in one call
        // and returns the row updater. The density, layout direction and view configuration are
        // read again through the same locals.
        val rowUpdater = n1_2.b(
            screenComposer,
            screenComposer,
            rowPolicy,
            setMeasurePolicy,
            screenComposer,
            rowDensity,
            setDensity,
            screenComposer,
            rowLayoutDirection,
            setLayoutDirection,
            screenComposer,
            rowViewConfiguration,
            setViewConfiguration,
            screenComposer,
        )
        rowContent.invoke(rowUpdater, screenComposer, 0)
        screenComposer.e(2058660585)
        screenComposer.e(-326682362)
        val rowScope = z.z0_2.a
        val leftCell = model.leftCell
        screenComposer.e(735115683)
        if (leftCell != null) {
            // Both cells get identical y0_2.a_2.a arguments with 1.0f, so they are set up alike; a
            // missing cell is skipped.
            InfoCell(
                y0_2.a_2.a(rowScope, companion, 1.0f, false, 2, null),
                model.leftCell,
                null,
                null,
                null,
                null,
                true,
                true,
                0,
                0,
                null,
                null,
                null,
                null,
                screenComposer,
                14155776,
                0,
                16188,
            )
        }
        screenComposer.L()
        screenComposer.e(735115989)
        // The divider between the cells appears only when both exist; with just leftCell, the row
        // holds one InfoCell and no divider.
        if (model.leftCell != null && model.rightCell != null) {
            val dividerModifier = d1_2.q(d1_2.f(companion, 0.0f, 1), 1)
            screenComposer.e(-286961339)
            val colors = screenComposer.u(LocalAppColors)
            screenComposer.L()
            x0_2.a(dividerModifier, colors.divider, 0.0f, 0.0f, screenComposer, 6, 12)
        }
        screenComposer.L()
        if (model.rightCell != null) {
            InfoCell(
                y0_2.a_2.a(rowScope, companion, 1.0f, false, 2, null),
                model.rightCell,
                null,
                null,
                null,
                null,
                true,
                true,
                0,
                0,
                null,
                null,
                null,
                null,
                screenComposer,
                14155776,
                0,
                16188,
            )
        }
        v0_2.b(screenComposer)
    }
    screenComposer.L()

    // 3. באנר בתחתית העמוד
    val footer = model.footer
    screenComposer.e(-812679073)
    // A footer gets its own divider first and is drawn with AppTypography's caption style, with
    // both Boolean flags false, unlike the row cells.
    if (footer != null) {
        screenComposer.e(-286961339)
        val colors = screenComposer.u(LocalAppColors)
        screenComposer.L()
        x0_2.a(null, colors.divider, 0.0f, 0.0f, screenComposer, 0, 13)
        val footerCell = model.footer
        screenComposer.e(-1732437325)
        screenComposer.L()
        InfoCell(
            null,
            footerCell,
            null,
            null,
            null,
            null,
            false,
            false,
            0,
            5,
            null,
            AppTypography.styles.caption,
            null,
            null,
            screenComposer,
            805306368,
            0,
            13821,
        )
    }
    screenComposer.L()

    if (showBottom) {
        screenComposer.e(-286961339)
        val colors = screenComposer.u(LocalAppColors)
        screenComposer.L()
        x0_2.a(null, colors.divider, 0.0f, 0.0f, screenComposer, 0, 13)
    }

    // onShown runs on every execution of this function, including each restart, not only the
    // first, so a one-time effect must be guarded by the caller.
    if (onShown != null) {
        onShown()
    }

    // Re-runs this function with the resolved arguments when its scope is invalidated.
    val restartScope: p1_2? = endColumnGroups(screenComposer)
    if (restartScope != null) {
        // The restart passes the already resolved values with the same defaults, so each fallback
        // resolves to itself. changed or 1 sets the lowest bit, so changed = 0 becomes 1.
        restartScope.a { nextComposer: l0.g_2, _: Int ->
            PageScreen(resolvedModifier, model, showTop, showBottom, onShown, nextComposer, changed or 1, defaults)
        }
    }
}
