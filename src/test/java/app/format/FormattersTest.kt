/*
 * Checks the fare, amount and date formatters against fixed inputs. The fare cases show how the
 * fare type chooses between the price, the rounded price and the range for the shown price. The
 * amount cases show how a locale picks the grouping and decimal signs, and that a missing amount
 * comes out as an empty string. The date case shows that a date is printed in its own zone.
 */
package app.format

import fare.DomainFare
import fare.DomainFareRange
import fare.DomainFareType
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class FormattersTest {

    /**
     * Euro in the UK locale puts the symbol first and keeps two decimals, so 10 shows as €10.00.
     */
    private val fares = FareFormatter("EUR", Locale.UK)

    /**
     * Only the price, rounded price, range and type vary; the fourth constructor argument is null
     * in every case.
     */
    private fun fare(type: DomainFareType, price: Double? = null, rounded: Double? = null, range: DomainFareRange? = null) =
        DomainFare(price, rounded, range, null, type)

    @Test
    fun `a fixed fare shows its price, then its rounded price, then its range`() {
        assertEquals("€12.50", fares.format(fare(DomainFareType.FIXED, price = 12.5, rounded = 13.0)).price)
        assertEquals("€13.00", fares.format(fare(DomainFareType.ESTIMATE, rounded = 13.0)).price)
        // With neither a price nor a rounded price, a fixed fare falls back to its range, which
        // then fills both texts.
        val rangeOnly = fares.format(fare(DomainFareType.FIXED, range = DomainFareRange(10, 14)))
        assertEquals("€10.00 – €14.00", rangeOnly.price)
        assertEquals("€10.00 – €14.00", rangeOnly.priceRange)
    }

    @Test
    fun `a range fare shows its range before any single price, and nothing when it has neither`() {
        // A range fare puts its range ahead of the 12.0 price that a fixed fare would show.
        assertEquals("€10.00 – €14.00", fares.format(fare(DomainFareType.RANGE, price = 12.0, range = DomainFareRange(10, 14))).price)
        assertEquals("€12.00", fares.format(fare(DomainFareType.RANGE, price = 12.0)).price)
        val empty = fares.format(fare(DomainFareType.RANGE))
        assertEquals("", empty.price)
        assertEquals("", empty.priceRange)
    }

    @Test
    fun `amounts use the locale's grouping and decimals, and a missing amount is empty`() {
        assertEquals("1,234.50", DecimalAmountFormatter(Locale.UK).format(1234.5))
        assertEquals("1.234,50", DecimalAmountFormatter(Locale.GERMANY).format(1234.5))
        assertEquals("", DecimalAmountFormatter(Locale.UK).format(null))
        assertEquals("1,250", IntegerAmountFormatter(Locale.UK).format(1250))
        assertEquals("", IntegerAmountFormatter(Locale.UK).format(null))
    }

    @Test
    fun `a date is shown in its own zone`() {
        // Madrid is an hour ahead of UTC on this date, so a UTC rendering would read 22:30; the
        // expected 23:30 proves the zone is kept.
        val date = ZonedDateTime.of(2026, 3, 1, 23, 30, 0, 0, ZoneId.of("Europe/Madrid"))
        assertEquals("01 Mar 23:30", DateFormatter("dd MMM HH:mm", Locale.UK).format(date))
    }
}
