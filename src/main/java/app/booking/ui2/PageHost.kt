/*
 * Sets up the constraint layout that PageContent fills. Across invocations it keeps three objects,
 * a measurer, a scope and a Boolean holder. It hands them to l2.h_2.b to get a measure policy and
 * a callback, then passes that policy to o1.n_2.a with PageContent as the content. The same scope
 * object becomes PageContent's state, from which PageContent reads the references it places
 * children with, and the callback becomes its onAction. Every constructor property is forwarded to
 * PageContent unchanged.
 */
package app.booking.ui2

import androidx.fragment.app.u0_2

import border.PageBorder
import cardmodel.SummaryLabel
import app.passenger.theme.Dimens
import kotlin.jvm.internal.Lambda
import pagedata.PageRepository
import pagemodel.PageAction
import pagemodel.PageItem
import pagemodel.PageModel
import pagemodel.PageScaffoldModel

import z.d1_2

class PageHost(
    val repository: PageRepository,
    val pageModel: PageModel,
    val pageScaffold: PageScaffoldModel,
    val items: List<PageItem>,
    val pageStyle: SummaryLabel,
    val pageBorder: PageBorder,
    val title: String,
    val widthSpec: Int,
    val heightSpec: Int,
    val contentPadding: PageAction,
    val contentMargin: PageAction,
) : Lambda<Unit>(2), Function2<l0.g_2, Int, Unit> {
    override fun invoke(composer: l0.g_2, changed: Int) {
        if (((changed and 0xb) xor 2) == 0 && composer.q()) {
            composer.y()
        } else {
            val fillModifier = d1_2.f(x0.f_2.a_2.c, 0.0f, 1)
            val sectionSpacing = Dimens.sectionSpacing
            val screenPadding = Dimens.screenPadding
            // Dimens.sectionSpacing is the second float argument, and Dimens.screenPadding fills
            // the other three.
            val layoutModifier = gk.b_2.N(fillModifier, screenPadding, sectionSpacing, screenPadding, screenPadding)

            // Remembered measurer, constraint scope and helper state of the constraint layout.
            var measurerValue = u0_2.a(composer, -270267499, -3687241)
            val empty = l0.g_2.a_2.b
            // A new l2.x_2 is created only when the composer returns the l0.g_2.a_2.b marker; any
            // other value is reused. The cast below throws ClassCastException if that value is not
            // an l2.x_2, and the scope and Boolean holder follow the same rule.
            if (measurerValue === empty) {
                measurerValue = l2.x_2()
                composer.H(measurerValue)
            }
            composer.L()
            val measurer = measurerValue as l2.x_2
            composer.e(-3687241)
            var scopeValue = composer.f()
            if (scopeValue === empty) {
                scopeValue = l2.j_2()
                composer.H(scopeValue)
            }
            composer.L()
            val scope = scopeValue as l2.j_2
            composer.e(-3687241)
            var rememberingValue = composer.f()
            if (rememberingValue === empty) {
                // The Boolean holder starts at false, and the measuring call below casts it to
                // l0.q0_2<Boolean>.
                rememberingValue = aq.g_2.G(false, null, 2, null)
                composer.H(rememberingValue)
            }
            composer.L()
            @Suppress("UNCHECKED_CAST")
            val measureResult = l2.h_2.b(257, scope, rememberingValue as l0.q0_2<Boolean>, measurer, composer, 4544)
            // The result is read as a pair: first must be an o1.r_2 and second a () -> Unit, or
            // these casts fail.
            val measurePolicy = measureResult.first as o1.r_2
            @Suppress("UNCHECKED_CAST")
            val onHelpersChanged = measureResult.second as () -> Unit
            // The same measurer instance goes both to DesignInfoSemantics here and to l2.h_2.b
            // above, so the semantics modifier and the measure policy share it.
            @Suppress("UNCHECKED_CAST")
            o1.n_2.a(
                u1.o_2.b(layoutModifier, false, DesignInfoSemantics(measurer), 1),
                v.i_2.e(
                    composer,
                    -819893854,
                    true,
                    PageContent(
                        scope,
                        0,
                        onHelpersChanged,
                        repository,
                        pageModel,
                        pageScaffold,
                        items,
                        pageStyle,
                        pageBorder,
                        title,
                        widthSpec,
                        heightSpec,
                        contentPadding,
                        contentMargin,
                    ),
                ) as Function2<l0.g_2, Int, Unit>,
                measurePolicy,
                composer,
                48,
                0,
            )
            composer.L()
        }
    }
}
