package app.booking.ui2

import androidx.compose.runtime.Composable
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import com.vip.taxi.R
import i0.a5_2
import i0.z2_2
import ticket.TicketCardModel

/**
 * Holds composable lambdas as values, so every caller gets the same instances rather than new
 * lambdas on each use.
 */
object FlightComposables {
    // Ícone de voo com espaçamento horizontal e tamanho fixo
    val iconRowContent: @Composable (x0.f_2) -> Unit = @Composable
        {
            // The content description is an empty string here but null in chevronContent; the two
            // arguments differ, so keep each as it is.
            z2_2.a(
                aq.g_2.J(
                    R.drawable.ic_flight
                ), "", z.d1_2.m(
                    gk.b_2.M(
                        it,
                        Dimens.iconHorizontalPadding
                    ),
                    Dimens.iconSize
                ),
                c1.r_2.j
            )
        }

    // Ícone de seta com a cor do tema
    val chevronContent: @Composable (x0.f_2) -> Unit = @Composable
        {
            z2_2.a(
                aq.g_2.J(
                    R.drawable.ic_chevron_right
                ),
                null,
                gk.b_2.K(it, Dimens.chevronPadding),
                LocalPassengerAppColors.current.onSecondary
            )
        }

    // Cartão com as informações do voo
    val flightInfoContent: @Composable () -> Unit = @Composable
        {
            // The card text is fixed and does not come from any booking state.
            TicketCards.showTicketCard(
                model = TicketCardModel(
                    "British Airways - BA1326",
                    "Arrival 13:00",
                    "Terminal 1"
                )
            )
        }

    // Superfície com o cartão de informações do voo
    val topBarTitleContent: @Composable 
        () -> Unit = @Composable
        {
            a5_2.b(
                content = flightInfoContent
            )
        }

    // Cartão de voo com ação vazia
    val topBarActionContent: @Composable 
        () -> Unit = @Composable {
            // Uses the same fixed text as flightInfoContent, and passes NoOpLambda so the card's
            // action does nothing when invoked.
            TicketCards.showTicketCardWithContent(
                model = TicketCardModel(
                    "British Airways - BA1326",
                    "Arrival 13:00",
                    "Terminal 1",
                    NoOpLambda
                )
            )
        }

    // Superfície com o cartão de voo com ação
    val terminalInfoContent: @Composable 
        () -> Unit = @Composable {
            a5_2.b(
                content = topBarActionContent
            )
        }
}
