/*
 * Tests the number and date helpers of tools. It checks grouping that keeps decimals only when
 * asked or present, rounding to whole numbers, stripping separators, the offer price, and dates as
 * Persian or Gregorian.
 */
package com.pritator.zarinordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import utility.tools;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void moneyShowsDecimalsOnlyWhenDecimal() {
        assertEquals("1,234.50", tools.Currency(1234.5, 2, true));
        assertEquals("1,235", tools.Currency(1234.5, 2, false));
        assertEquals("10.8", tools.currencyGrouping(10.8, 2));
        assertEquals("12", tools.decimalFormat(12.0));
        assertEquals("1234567", tools.removeDivideThree("1,234,567"));
        assertEquals(54000, tools.calculatePriceWithOffer(60000, 10), 0);
    }

    @Test
    public void dateIsPersianUnlessGregorian() {
        String persian = tools.getDate(false), gregorian = tools.getDate(true);
        // These patterns hold only while the Persian year is 14xx and the Gregorian year is 20xx.
        assertTrue(persian, persian.matches("14\\d\\d/\\d\\d/\\d\\d"));
        assertTrue(gregorian, gregorian.matches("20\\d\\d/\\d\\d/\\d\\d"));
        assertTrue(tools.getTime().matches("\\d\\d:\\d\\d"));
    }
}
