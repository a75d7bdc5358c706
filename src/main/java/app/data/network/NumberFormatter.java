/*
 * Formats an int as a short count with a k, M or G suffix, keeping one decimal only when fewer
 * than ten units of that suffix are shown.
 */
package app.data.network;

import java.util.Map;
import java.util.TreeMap;

public final class NumberFormatter {
    public static final NumberFormatter INSTANCE = new NumberFormatter();
    public static final TreeMap<Integer, String> suffixes = new TreeMap<>();

    static {
        suffixes.put(1000, "k");
        suffixes.put(1000000, "M");
        suffixes.put(1000000000, "G");
    }

    public final String format(int value) {
        //Integer.MIN_VALUE == -Integer.MIN_VALUE so we need an adjustment here
        if (value == Integer.MIN_VALUE) return format(-Integer.MAX_VALUE);
        if (value < 0) return "-" + format(-value);
        if (value < 1000) return String.valueOf(value); //deal with easy case

        // Since value is at least 1000 here, floorEntry always finds the largest threshold at or
        // below it.
        Map.Entry<Integer, String> e = suffixes.floorEntry(value);
        Integer divideBy = e.getKey();
        String suffix = e.getValue();

        // For example, 1234 / 100 = 12 shows as "1.2k", and 1000 gives 10, which shows as "1k".
        // 123456 gives 1234, too large for a decimal, so it shows as "123k".
        int truncated = value / (divideBy / 10); //the number part of the output times 10
        boolean hasDecimal = truncated < 100 && truncated / 10.0 != truncated / 10;
        return hasDecimal ? (truncated / 10.0) + suffix : (truncated / 10) + suffix;
    }

}
