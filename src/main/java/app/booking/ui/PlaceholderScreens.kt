/*
 * Themed screen that renders PaymentAuthComposables.authorizeContent inside PassengerAppTheme.
 */
package app.booking.ui

import androidx.compose.runtime.Composable
import app.passenger.theme.PassengerAppTheme

@Composable
fun PlaceholderScreen() = PassengerAppTheme(content = PaymentAuthComposables.authorizeContent)
