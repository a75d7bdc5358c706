/*
 * Checks NumberFormatter's short forms: values below 1000 stay plain, 1000 gives 1k with no
 * trailing .0, 1234 gives 1.2k while 12345 gives 12k, and the sign is kept.
 */
package app.data.network;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberFormatterTest {

    @Test
    public void formatsWithSuffixAndOneDecimalBelowHundred() {
        NumberFormatter f = NumberFormatter.INSTANCE;
        assertEquals("999", f.format(999));
        assertEquals("1k", f.format(1000));
        assertEquals("1.2k", f.format(1234));
        assertEquals("12k", f.format(12345));
        assertEquals("-1.2k", f.format(-1234));
        // Integer.MIN_VALUE cannot be negated as an int, yet it must format as -2.1G, the mirror
        // of MAX_VALUE.
        assertEquals("-2.1G", f.format(Integer.MIN_VALUE));
        assertEquals("2.1G", f.format(Integer.MAX_VALUE));
    }
}
