package app.util.text;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.remote.common.RemoteLog;
import app.remote.dynamic.BinderWrapper;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

import kotlin.jvm.internal.Intrinsics;

import app.business.listeners.BusinessProfileEditSheet;
import app.business.listeners.DateFormats;
import app.request.TypedRequestBuilder;

import org.xmlpull.v1.XmlPullParser;

/**
 * Shared string-building and conversion helpers.
 */
public class TextBuilders {
    
    /**
     * Appends a string resource to StringBuilder, followed by a character.
     */
    public static void appendStringAndChar(BusinessProfileEditSheet sheet, int stringResId, StringBuilder sb, char trailing) {
        sb.append(sheet.requireContext().getString(stringResId));
        sb.append(trailing);
    }
    /**
     * Mixes a string's hash code with an offset and a multiplier.
     */
    public static int hashMix(String className, int methodIdx, int multiplier) {
        // Int arithmetic wraps silently on overflow. For example, hash 10, index 2 and multiplier
        // 31 give 372. A null class name throws.
        return (className.hashCode() + methodIdx) * multiplier;
    }
    
    /**
     * Logs a remote error and returns a new RemoteException.
     */
    public static RemoteException logRemoteError(String tag, Throwable e) {
        RemoteLog.logError(tag, e);
        // The returned exception has no message or cause, so the original error is only in the
        // log, and the caller must throw it.
        return new RemoteException();
    }
    
    /**
     * Reads a binder interface from a Parcel and recycles it.
     */
    public static BinderWrapper readBinderInterface(Parcel parcel) {
        BinderWrapper result = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
        // Recycles the parcel after the binder is read, so the caller must not touch the parcel
        // after this returns.
        parcel.recycle();
        return result;
    }
    
    /**
     * Converts a LocalDateTime at a prefixed zone offset to epoch milliseconds.
     */
    public static Long toEpochMillis(String zoneName, ZoneOffset offset, LocalDateTime ldt) {
        // The zone prefix must be one that ZoneId.ofOffset accepts, such as "GMT", "UTC" or "UT",
        // or it throws IllegalArgumentException.
        return ldt.atZone(ZoneId.ofOffset(zoneName, offset)).toInstant().toEpochMilli();
    }
    
    /**
     * Builds a string with the given capacity from: String + Int
     */
    public static String buildStringWithInt(int capacity, String words, int num) {
        // Capacity is only the starting size; the builder grows past it, but a negative value
        // throws NegativeArraySizeException.
        return new StringBuilder(capacity).append(words).append(num).toString();
    }
    
    /**
     * Builds a string with the given capacity from: String + Int + String + Int
     */
    public static String buildStringWithTwoInts(int capacity, String words1, int num1, String words2, int num2) {
        return new StringBuilder(capacity).append(words1).append(num1).append(words2).append(num2).toString();
    }
    
    /**
     * Adds a non-null double to an unboxed double.
     */
    public static double addDoubles(Double boxed, double plain) {
        // Checked before the addition unboxes it.
        Intrinsics.checkNotNull(boxed);
        return boxed + plain;
    }
    
    /**
     * Computes (from - to) * easeOutCubic + offset.
     */
    public static float lerp(float from, float to, float easeOutCubic, float offset) {
        // For example, from 10, to 4, factor 0.5 and offset 4 give 7. The result runs from offset
        // toward offset plus (from - to).
        return (from - to) * easeOutCubic + offset;
    }
    
    /**
     * Builds a string with the given capacity from: String + String
     */
    public static String concat2(int capacity, String a, String b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }
    
    /**
     * Builds a string with the given capacity from: String + String + String
     */
    public static String concat3(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }
    
    /**
     * Appends a label obtained from the RecyclerView to the buffer and returns the result.
     */
    public static String appendViewId(RecyclerView rv, StringBuilder buffer) {
        buffer.append(rv);
        return buffer.toString();
    }
    
    /**
     * Appends a character to the string, returns the result.
     */
    public static String appendChar(String s, char c) {
        return s + c;
    }
    
    /**
     * Appends an integer to the string, returns the result.
     */
    public static String appendInt(String s, int n) {
        return s + n;
    }
    
    /**
     * Appends an object (e.g., a Uri) to the string, returns the result.
     */
    public static String appendUri(String s, Uri uri) {
        return s + uri;
    }
    
    /**
     * Appends an object (e.g., a Fragment) to the string between literals, returns the result.
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        // String concatenation writes a null fragment as "null".
        return prefix + fragment + suffix;
    }
    
    /**
     * Concatenates two strings, returns the result.
     */
    public static String concatStrings(String a, String b) {
        return a + b;
    }
    
    /**
     * Concatenates three strings, returns the result.
     */
    public static String concat3Strings(String a, String b, String c) {
        return a + b + c;
    }
    
    /**
     * Appends an object (e.g., a builder) to the string, returns the result.
     */
    public static String appendRequest(String s, TypedRequestBuilder request) {
        return s + request;
    }
    
    /**
     * Appends two strings to the buffer and returns the result.
     */
    public static String appendTwo(StringBuilder buffer, String a, String b) {
        buffer.append(a);
        // The caller's buffer keeps both appended strings after this returns.
        buffer.append(b);
        return buffer.toString();
    }
    
    /**
     * Appends the position description from the parser and a second string to the buffer, returns the result.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder buffer, String attrName) {
        buffer.append(parser.getPositionDescription());
        buffer.append(attrName);
        return buffer.toString();
    }
    
    /**
     * Creates a builder with capacity and four strings, returns the builder.
     */
    public static StringBuilder newBuilderWithFour(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }
    
    /**
     * Creates a builder with a single string, returns the builder.
     */
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }
    
    /**
     * Creates a builder with string, int, string, returns the builder.
     */
    public static StringBuilder newBuilderMixed(String a, int b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }
    
    /**
     * Creates a builder with a five part string, returns the builder.
     */
    public static StringBuilder newBuilderFiveParts(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
    
    /**
     * Creates a builder with two strings, returns the builder.
     */
    public static StringBuilder newBuilderTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
    
    /**
     * Creates a builder with three strings, returns the builder.
     */
    public static StringBuilder newBuilderThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }
    
    /**
     * Converts a non-null Long to an Instant with the given converter.
     */
    public static Instant toInstant2(Long millis, String fieldName, DateFormats.DateConverter converter) {
        Intrinsics.checkNotNullExpressionValue(millis, fieldName);
        // The null check runs first, so a missing value is reported under fieldName before the
        // converter sees it.
        return converter.toStartOfDay(millis);
    }
    
    /**
     * Converts an Instant to LocalDateTime in the system default zone, after null checks on startTime and endTime.
     */
    public static LocalDateTime toLocalDateTime(Instant startTime, Instant endTime, String fieldName, Instant updated) {
        Intrinsics.checkNotNull(startTime);
        Intrinsics.checkNotNullExpressionValue(endTime, fieldName);
        // Only updated is converted; the two checked values are not used. The result depends on
        // the device's current default zone.
        return LocalDateTime.ofInstant(updated, ZoneId.systemDefault());
    }
    
    /**
     * Adds the length of a string (or of "null") to an index.
     */
    public static int lengthPlus(String s, int index) {
        // String.valueOf turns null into "null", so a null string adds 4; for example, null with
        // index 3 gives 7.
        return String.valueOf(s).length() + index;
    }
    
    /**
     * Writes an integer followed by a double.
     */
    public static void writeDoubleWithTag(Parcel parcel, int tag, Double value) {
        parcel.writeInt(tag);
        // Unboxes the value after the tag is written, so a null value throws with the tag already
        // in the parcel.
        parcel.writeDouble(value);
    }
    
    /**
     * Appends a fragment to the StringBuilder and logs with the provided log tag.
     */
    public static void logFragment(StringBuilder buffer, Fragment fragment, String tag) {
        buffer.append(fragment);
        // The buffer keeps the fragment text after logging, so reusing it repeats earlier content.
        Log.d(tag, buffer.toString());
    }
}
