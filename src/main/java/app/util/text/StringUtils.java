/*
 * Collects static helpers for linear value mapping, string concatenation and StringBuilder
 * appends, plus two interop helpers for reading a binder from a Parcel and for logging a remote
 * failure. The helpers share no state and do not call each other. The concatenation variants
 * differ only in argument types and in whether they return a finished String or a StringBuilder
 * left open for more appends. Capacity arguments only presize the builder and do not cap the
 * result's length.
 */
package app.util.text;


import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
    /**
     * Shifts value by offset, scales it, then adds base; for example lerp(5, 1, 2, 10) =
     * (5-1)*2+10 = 18.
     */
    public static float lerp(float value, float offset, float scale, float base) {
        return (value - offset) * scale + base;
    }

    /**
     * Multiplies before the truncating integer divide, so mapValue(3, 10, 4, 1) gives 30/4+1 = 8
     * where dividing first would give 1; value*multiplier can overflow int, and a zero divisor
     * throws ArithmeticException.
     */
    public static int mapValue(int value, int multiplier, int divisor, int base) {
        return value * multiplier / divisor + base;
    }

    /**
     * Reads one strong binder, wraps it as the interface and then recycles the parcel, so the
     * caller must not touch the parcel afterwards.
     */
    public static com.google.android.gms.dynamic.IObjectWrapper readInterface(Parcel parcel) {
        com.google.android.gms.dynamic.IObjectWrapper result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * Logs the message and cause under the tag "Ads", but the returned exception carries neither,
     * and it is returned, not thrown.
     */
    public static RemoteException createRemoteException(String s, Throwable t) {
        android.util.Log.e("Ads", s, t);
        return new RemoteException();
    }

    public static String buildString(int capacity, String s, int i) {
        return new StringBuilder(capacity).append(s).append(i).toString();
    }

    public static String buildString4(int capacity, String s, int i, String s1) {
        return new StringBuilder(capacity).append(s).append(i).append(s1).toString();
    }

    public static String buildString5(int capacity, String s, int i, String s1, int i1) {
        return new StringBuilder(capacity).append(s).append(i).append(s1).append(i1).toString();
    }

    public static String buildString3(int capacity, String s, String s1) {
        return new StringBuilder(capacity).append(s).append(s1).toString();
    }

    public static String buildString4Strings(int capacity, String s, String s1, String s2) {
        return new StringBuilder(capacity).append(s).append(s1).append(s2).toString();
    }

    public static String buildString5Strings(int capacity, String s, String s1, String s2, String s3) {
        return new StringBuilder(capacity).append(s).append(s1).append(s2).append(s3).toString();
    }

    /**
     * Writes into the caller's builder and returns its whole contents; a missing adapter, layout
     * manager or context prints as "null".
     */
    public static String appendRecyclerViewInfo(RecyclerView view, StringBuilder builder) {
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return builder.toString();
    }

    public static String concatInt(String s, int i) {
        return s + i;
    }

    public static String concatLong(String s, long l) {
        return s + l;
    }

    public static String concatUri(String s, Uri uri) {
        return s + uri;
    }

    public static String concatFragment(String s, Fragment fragment, String s1) {
        return s + fragment + s1;
    }

    public static String concat(String s, String s1) {
        return s + s1;
    }

    public static String concat3(String s, String s1, String s2) {
        return s + s1 + s2;
    }

    /**
     * Like appendStrings and appendParserPosition, this mutates the passed builder and returns all
     * of its text, not just the appended part.
     */
    public static String appendIntString(StringBuilder builder, int i, String s) {
        builder.append(i);
        builder.append(s);
        return builder.toString();
    }

    public static String appendStrings(StringBuilder builder, String s, String s1) {
        builder.append(s);
        builder.append(s1);
        return builder.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String s) {
        builder.append(parser.getPositionDescription());
        builder.append(s);
        return builder.toString();
    }

    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder newStringBuilderInt(String s, int i, String s1) {
        return new StringBuilder().append(s).append(i).append(s1);
    }

    public static StringBuilder newStringBuilderIntInt(String s, int i, String s1, int i1, String s2) {
        return new StringBuilder().append(s).append(i).append(s1).append(i1).append(s2);
    }

    /**
     * Both null checks run before the put, so a null value or checked argument leaves the map
     * unchanged and the exception message is the given name; key and entry are not checked.
     */
    public static void putChecked(String value, String valueName, Object checked, String checkedName, LinkedHashMap map, String key, Object entry) {
        java.util.Objects.requireNonNull(value, valueName);
        java.util.Objects.requireNonNull(checked, checkedName);
        map.put(key, entry);
    }

    /**
     * String.valueOf turns null into "null", so lengthOffset(null, 2) returns 4+2 = 6 instead of
     * throwing.
     */
    public static int lengthOffset(String str, int offset) {
        return String.valueOf(str).length() + offset;
    }

    /**
     * Same appends as buildString5Strings, but the builder itself is returned for further appends.
     */
    public static StringBuilder buildStringFour(int capacity, String s, String s1, String s2, String s3) {
        return new StringBuilder(capacity).append(s).append(s1).append(s2).append(s3);
    }

    public static StringBuilder concatPair(String s, String s1) {
        return new StringBuilder().append(s).append(s1);
    }
}
