/*
 * Pins the arithmetic of StringUtils.lerp and mapValue with exact expected values.
 */
package app.util.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void lerpScalesTheOffsetValueAndAddsTheBase() {
        // Both expected values fit (a - b) * c + d: (5 - 1) * 2 + 3 = 11, and (0.5 - 1) * 1 + 0 =
        // -0.5.
        assertEquals(11f, StringUtils.lerp(5, 1, 2, 3), 0f);
        assertEquals(-0.5f, StringUtils.lerp(0.5f, 1, 1, 0), 0f);
    }

    @Test
    public void mapValueMultipliesThenDividesTruncating() {
        // 7 * 3 = 21, which divided by 2 truncates to 10, plus 1 gives 11. MAX_VALUE * 2 wraps to
        // -2, and halving gives -1. A zero divisor throws.
        assertEquals(11, StringUtils.mapValue(7, 3, 2, 1));
        assertEquals(-1, StringUtils.mapValue(Integer.MAX_VALUE, 2, 2, 0)); // the product overflows first
        assertThrows(ArithmeticException.class, () -> StringUtils.mapValue(1, 1, 0, 0));
    }
}
