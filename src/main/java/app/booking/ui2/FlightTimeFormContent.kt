/*
 * Lays out a time form inside the scope of constraintState. A column holds the start field, a row
 * pairing the middle field with a trailing-icon field, and the end field, with ModelButton placed
 * after the column. Two references taken from constraintState place the column and the button, and
 * the column's constraints refer to the button's reference. The focus requesters chain start,
 * middle, end, then modifier.
 */
package app.booking.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import app.passenger.theme.Dimens
import components.FormInputTextField
import components.FormInputWithTrailingIcon
import components.ModelButton
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel

@Composable
private fun FlightTimeFormContent(
    constraintState: l2.j_2,
    onDismiss: () -> Unit,
    modifier: a1.s_2,
    timeState: PrimaryButtonModel,
    startContent: InputFieldModel,
    startModifier: a1.s_2,
    centerModifier: a1.s_2,
    endContent: InputFieldModel,
    endModifier: a1.s_2,
    middleContent: InputFieldModel,
    bottomContent: InputFieldModel,
) {

    // Reinicia o escopo e cria as referências
    constraintState.d()
    // The first reference places the column and the second places the button, so swapping them
    // swaps their constraints.
    val (startTextField, endTextField) = constraintState.c()

    with(constraintState) {
        // Coluna rolável entre o topo e o botão, com a largura das restrições
        Column(
            w.w1_2.d(
                x0.f_2.a(startTextField) {
                    d.a(c.b)
                    f.a(c.d)
                    e.a(c.c)
                    // This is the only place the column refers to endTextField, which ties the
                    // column to the button laid out below.
                    g.a(endTextField.c)
                    a(l2.u_2(l2.p.c))
                },
                w.w1_2.b()
            ),
            z.c_2.d,
            x0.a_2.a_3.n
        ) {
            // Start field hands focus to centerModifier, the middle field in the row.
            FormInputTextField(
                gk.b_2.O(x0.f_2, bottom = Dimens.fieldBottomPadding),
                true,
                startContent,
                keyboardOptions = g0.q0_2(imeAction = 6),
                focusRequester = startModifier,
                nextFocusRequester = centerModifier
            )

            Row(
                gk.b_2.O(z.d1_2.i(ho.e0_2.b(x0.f_2, 1)), bottom = Dimens.fieldBottomPadding),
                z.c_2.g(Dimens.fieldSpacing),
                x0.a_2.a_3.k
            ) {
                // Both row children get the same 1.0f argument, so they are set up alike inside
                // the row.
                FormInputTextField(
                    x0.f_2.a(1.0f),
                    true,
                    middleContent,
                    keyboardOptions = g0.q0_2(1, false, 1, 6),
                    focusRequester = centerModifier,
                    nextFocusRequester = endModifier
                )
                // No focus requester is passed here, so this field is not part of the requester
                // chain.
                FormInputWithTrailingIcon(x0.f_2.a(1.0f), true, bottomContent)
            }

            // Its next requester is modifier, the same value passed to ModelButton, so the chain
            // ends at the button.
            FormInputTextField(
                gk.b_2.O(x0.f_2, bottom = Dimens.fieldBottomPadding),
                true,
                endContent,
                keyboardOptions = g0.q0_2(imeAction = 6),
                focusRequester = endModifier,
                nextFocusRequester = modifier
            )
        }

        // Botão preso à base do layout
        ModelButton(
            bb.f1_2.l(
                a1.j_2.a(
                    z.d1_2.i(
                        x0.f_2.a(endTextField) {
                            d.a(c.b)
                            f.a(c.d)
                            g.a(c.e)
                        }
                    )
                ),
                modifier
            ),
            timeState
        )
    }
}
