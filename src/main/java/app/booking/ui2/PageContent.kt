/*
 * Emits the two children of a constraint layout from a Function2 lambda. PageBody comes first,
 * with a modifier that state.a builds from bodyReference and a BodyConstraints value. PageButtons
 * follows, with a modifier built from buttonsReference and ButtonsConstraints.
 */
package app.booking.ui2

import border.PageBorder
import cardmodel.SummaryLabel
import app.passenger.theme.Dimens
import kotlin.jvm.internal.Lambda
import pagedata.PageRepository
import pagemodel.PageAction
import pagemodel.PageItem
import pagemodel.PageModel
import pagemodel.PageScaffoldModel

// Content of the page's constraint layout: the page body placed above its buttons.
class PageContent(
    val state: l2.j_2,
    changed: Int,
    val onAction: () -> Unit,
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
        // The guard holds only when the bits masked by 0xb equal exactly 2, as for changed = 2 or
        // 6, and composer.q() is also true; then composer.y() runs instead of everything below.
        if (((changed and 0xb) xor 2) == 0 && composer.q()) {
            composer.y()
        } else {
            state.d()
            val references = state.c()
            val bodyReference = references.a()
            val buttonsReference = references.b()
            val companion = x0.f_2.a_2.c
            composer.e(-3686930)
            val buttonsChanged = composer.O(buttonsReference)
            var bodyConstraints = composer.f()
            // A new BodyConstraints is made only when composer.O reports true for buttonsReference
            // or composer.f() yields the l0.g_2.a_2.b marker; otherwise the object from
            // composer.f() is reused as is.
            if (buttonsChanged || bodyConstraints === l0.g_2.a_2.b) {
                bodyConstraints = BodyConstraints(buttonsReference)
                composer.H(bodyConstraints)
            }
            composer.L()
            @Suppress("UNCHECKED_CAST")
            val bodyModifier = state.a(companion, bodyReference, bodyConstraints as (Any?) -> Unit)
            // widthSpec bits 22 to 24 move down to bits 7 to 9, and heightSpec bits 1 to 3 and 7
            // to 9 move up to bits 16 to 18 and 22 to 24. For example, widthSpec 0x400000 with
            // heightSpec 0x2 gives 0x2090C0 or 0x10000 = 0x2190C0.
            val bodyFlags = 0x209040 or ((widthSpec shr 15) and 0x380)
            val heightFlags = heightSpec shl 15
            PageBody(
                bodyModifier,
                repository,
                pageModel,
                pageScaffold,
                items,
                pageStyle,
                pageBorder,
                title,
                composer,
                (0x1c00000 and heightFlags) or (bodyFlags or (0x70000 and heightFlags)),
                0,
            )
            val buttonsModifier = state.a(
                gk.b_2.O(companion, 0.0f, Dimens.buttonsSpacing, 0.0f, 0.0f, 13),
                buttonsReference,
                ButtonsConstraints,
            )
            // The two masks together keep heightSpec bits 10 to 15, shifted down to bits 4 to 9;
            // heightSpec 0x400 gives 0x10.
            val buttonsFlags = heightSpec shr 6
            PageButtons(
                buttonsModifier,
                contentPadding,
                contentMargin,
                composer,
                (buttonsFlags and 0x70) or (buttonsFlags and 0x380),
                0,
            )
        }
    }
}
