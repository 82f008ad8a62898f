/*
 * Converts boxed values between numeric type codes and wraps Class-based casts. A numeric
 * conversion goes in two steps: bits or real first reads the source by its code, then the public
 * member narrows it with Java casts or masks. Floating sources split: the Int32 and Int64 members
 * use Java's saturating double casts, while the UInt32, UInt64 and unsigned members go through
 * truncateToBits, which wraps values from 2^63 up. Many members share one body and differ only in
 * name. Only the code argument, never the runtime class of the value, picks the source type.
 */
package com.aspose.font.internal.runtime;

/**
 * Casts and numeric conversions with the rules of unchecked casts.
 * <p>
 * The numeric members take a value and the type code of its <em>source</em> type; the target
 * type is in the member name. Type codes: 4 Char, 5 SByte, 6 Byte (unsigned), 7 Int16, 8 UInt16
 * (held in an int), 9 Int32, 10 UInt32 (held in a long), 11 Int64, 12 UInt64 (held in a long),
 * 13 Single, 14 Double. The value is first read as its source type (unsigned sources are masked
 * to their width), then narrowed or widened to the target the way an unchecked cast does.
 * <p>
 * The reference members ({@code as}, {@code asType}, {@code tryCast}, {@code safeCast},
 * {@code castAs}, {@code cast(Object, Class)}) return null when the value is not an instance of
 * the class; {@code castTo(Object, Class)} is a checked cast that throws instead.
 */
public final class CastHelper {
    /** Type code of Char. */
    private static final int CHAR = 4;
    /** Type code of SByte. */
    private static final int SBYTE = 5;
    /** Type code of Byte. */
    private static final int BYTE = 6;
    /** Type code of Int16. */
    private static final int INT16 = 7;
    /** Type code of UInt16. */
    private static final int UINT16 = 8;
    /** Type code of Int32. */
    private static final int INT32 = 9;
    /** Type code of UInt32. */
    private static final int UINT32 = 10;
    /** Type code of Int64. */
    private static final int INT64 = 11;
    /** Type code of UInt64. */
    private static final int UINT64 = 12;
    /** Type code of Single. */
    private static final int SINGLE = 13;
    /** Type code of Double. */
    private static final int DOUBLE = 14;

    /** 2^63 as a double, the first double that does not fit a long. */
    private static final double TWO_POW_63 = 9.223372036854775808E18;

    private CastHelper() {
    }

    // ---- reading the source value ----

    private static boolean isFloating(int typeCode) {
        // Only codes 13 and 14 count as floating; every other code, even an unknown one, goes on
        // to bits, which rejects unknown codes.
        return typeCode == SINGLE || typeCode == DOUBLE;
    }

    /**
     * The integral value of an integral source, sign- or zero-extended to 64 bits. A UInt64 keeps
     * its raw bits.
     */
    private static long bits(Object value, int typeCode) {
        long raw;
        // Character and Boolean are not Numbers, so they are read apart; any other value must be a
        // Number or the cast throws ClassCastException, and null throws NullPointerException.
        if (value instanceof Character) {
            raw = ((Character) value).charValue();
        } else if (value instanceof Boolean) {
            raw = ((Boolean) value).booleanValue() ? 1 : 0;
        } else {
            raw = ((Number) value).longValue();
        }
        // The mask or cast reads raw by the code, not by the boxed class: an Integer -1 gives 255
        // with code 6, -1 with code 5 and 4294967295 with code 10.
        switch (typeCode) {
            case CHAR:
                return raw & 0xFFFFL;
            case SBYTE:
                return (byte) raw;
            case BYTE:
                return raw & 0xFFL;
            case INT16:
                return (short) raw;
            case UINT16:
                return raw & 0xFFFFL;
            case INT32:
                return (int) raw;
            case UINT32:
                return raw & 0xFFFFFFFFL;
            case INT64:
            case UINT64:
                // Both 64-bit codes keep the raw bits, so a UInt64 at or above 2^63 appears as a
                // negative long.
                return raw;
            default:
                throw new IllegalArgumentException("Unsupported source type code: " + typeCode);
        }
    }

    /** The value of a floating-point source; a Single source is read as a float first. */
    private static double real(Object value, int typeCode) {
        Number number = (Number) value;
        // Going through floatValue rounds a Double box to float precision first, so code 13 with
        // 0.1 gives about 0.10000000149.
        return typeCode == SINGLE ? number.floatValue() : number.doubleValue();
    }

    /** A double truncated toward zero to 64 bits, with the values above Int64 read as UInt64. */
    private static long truncateToBits(double value) {
        // From 2^63 up, the value is shifted down by 2^63, truncated, then moved back into the top
        // bit: 2^63 + 4096 becomes Long.MIN_VALUE + 4096, the UInt64 pattern of that number. 2^64
        // and above, infinity included, saturate and come out as all ones. Below 2^63 the Java
        // cast truncates toward zero (-1.5 gives -1), and NaN gives 0.
        if (value >= TWO_POW_63) {
            return (long) (value - TWO_POW_63) + Long.MIN_VALUE;
        }
        return (long) value;
    }

    private static long integral(Object value, int typeCode) {
        // Serves the unsigned and 64-bit-pattern targets: a floating source is truncated by the
        // UInt64 rule, and an integral one is extended by its code.
        return isFloating(typeCode) ? truncateToBits(real(value, typeCode)) : bits(value, typeCode);
    }

    private static int toInt32Bits(Object value, int typeCode) {
        // The int cast of a double saturates, so a Double 3e9 gives Integer.MAX_VALUE and NaN
        // gives 0; an integral source keeps its low 32 bits, so a Long 2^32 + 5 gives 5.
        return isFloating(typeCode) ? (int) real(value, typeCode) : (int) bits(value, typeCode);
    }

    // ---- Int32 ----

    /** Unchecked conversion to Int32. */
    public static int toInt32(Object value, int typeCode) {
        // All six Int32 members return toInt32Bits unchanged, so they give identical results for
        // the same arguments.
        return toInt32Bits(value, typeCode);
    }

    /** Unchecked conversion to Int32. */
    public static int toInt(Object value, int typeCode) {
        return toInt32Bits(value, typeCode);
    }

    /** Unchecked conversion to Int32. */
    public static int castToInt(Object value, int typeCode) {
        return toInt32Bits(value, typeCode);
    }

    /** Unchecked conversion to Int32. */
    public static int convertInt(Object value, int typeCode) {
        return toInt32Bits(value, typeCode);
    }

    /** Unchecked conversion to Int32. */
    public static int convertToInt(Object value, int typeCode) {
        return toInt32Bits(value, typeCode);
    }

    /** Unchecked conversion to Int32. */
    public static int castLongToInt(Object value, int typeCode) {
        return toInt32Bits(value, typeCode);
    }

    // ---- Int16, UInt16, Byte, Char ----

    /** Unchecked conversion to Int16. */
    public static short toInt16(Object value, int typeCode) {
        // Keeps the low 16 bits of the Int32 result: an Int32 40000 gives -25536, and a Double
        // 1e10 first saturates to Integer.MAX_VALUE, then gives -1.
        return (short) toInt32Bits(value, typeCode);
    }

    /** Unchecked conversion to Int16. */
    public static short toShort(Object value, int typeCode) {
        return (short) toInt32Bits(value, typeCode);
    }

    /** Unchecked conversion to UInt16, held in an int (0..65535). */
    public static int toUInt16(Object value, int typeCode) {
        // Masks the Int32 result, so an Int16 -1 gives 65535.
        return toInt32Bits(value, typeCode) & 0xFFFF;
    }

    /** Unchecked conversion to UInt16, held in an int (0..65535). */
    public static int toUShort(Object value, int typeCode) {
        return toInt32Bits(value, typeCode) & 0xFFFF;
    }

    /** Unchecked conversion to Byte; the Java byte holds the same eight bits. */
    public static byte toByte(Object value, int typeCode) {
        // Keeps the low eight bits: an Int32 300 gives 44, and a Byte 200 comes back as the Java
        // byte -56.
        return (byte) toInt32Bits(value, typeCode);
    }

    /** Unchecked conversion to Char. */
    public static char toChar(Object value, int typeCode) {
        // The char holds the low 16 bits, so an SByte -1 gives char 65535.
        return (char) toInt32Bits(value, typeCode);
    }

    // ---- UInt32, Int64, UInt64 ----

    /** Unchecked conversion to UInt32, held in a long (0..2^32-1). */
    public static long toUInt32(Object value, int typeCode) {
        // A floating source goes through truncateToBits before the mask, so a Double -1.0 gives
        // 4294967295 and a Double 2^32 + 7 gives 7.
        return integral(value, typeCode) & 0xFFFFFFFFL;
    }

    /** Unchecked conversion to UInt32, held in a long (0..2^32-1). */
    public static long toUInt(Object value, int typeCode) {
        return integral(value, typeCode) & 0xFFFFFFFFL;
    }

    /** Unchecked conversion to Int64. */
    public static long toInt64(Object value, int typeCode) {
        // Unlike toUInt64, a floating source uses the saturating Java cast, so a Double 1e19 gives
        // Long.MAX_VALUE here but its UInt64 bit pattern there.
        return isFloating(typeCode) ? (long) real(value, typeCode) : bits(value, typeCode);
    }

    /** Unchecked conversion to Int64. */
    public static long toLong(Object value, int typeCode) {
        // These four members return toInt64 unchanged.
        return toInt64(value, typeCode);
    }

    /** Unchecked conversion to Int64. */
    public static long convertToLong(Object value, int typeCode) {
        return toInt64(value, typeCode);
    }

    /** Unchecked conversion to Int64. */
    public static long castToLong(Object value, int typeCode) {
        return toInt64(value, typeCode);
    }

    /** Unchecked conversion to Int64. */
    public static long castIntToLong(Object value, int typeCode) {
        return toInt64(value, typeCode);
    }

    /** Unchecked conversion to UInt64; the long holds the same 64 bits. */
    public static long toUInt64(Object value, int typeCode) {
        // Integral sources keep their extended bits: a UInt32 0xFFFFFFFF gives 4294967295, while
        // an Int32 -1 gives -1, the pattern of 2^64 - 1.
        return integral(value, typeCode);
    }

    /** The value of an unsigned source, widened to a long (a UInt16 of 0xFFFF gives 65535). */
    public static long castToUnsigned(Object value, int typeCode) {
        // Same body as toUInt64; being unsigned comes only from the code's mask in bits, so a
        // signed code such as Int16 -1 stays -1.
        return integral(value, typeCode);
    }

    // ---- Double, Single ----

    /** Conversion to Double; a UInt64 source is read as unsigned. */
    public static double toDouble(Object value, int typeCode) {
        if (isFloating(typeCode)) {
            return real(value, typeCode);
        }
        long v = bits(value, typeCode);
        if (typeCode == UINT64 && v < 0) {
            // A plain cast would read a UInt64 at or above 2^63 as negative, so the value is
            // halved by an unsigned shift, its lowest bit kept for rounding, converted, then
            // doubled. Example: all ones gives 2^63 - 1, which rounds to 2^63, doubled to 2^64,
            // about 1.8446744073709552E19.
            return (double) (v >>> 1 | (v & 1)) * 2.0;
        }
        return (double) v;
    }

    /** Conversion to Single; a UInt64 source is read as unsigned. */
    public static float toFloat(Object value, int typeCode) {
        if (isFloating(typeCode)) {
            return (float) real(value, typeCode);
        }
        long v = bits(value, typeCode);
        if (typeCode == UINT64 && v < 0) {
            return (float) (v >>> 1 | (v & 1)) * 2.0f;
        }
        return (float) v;
    }

    // ---- context-typed numeric members ----

    /**
     * The value as the Java form of its source type: Character (4), Byte (5, 6), Short (7),
     * Integer (8, 9), Long (10, 11, 12), Float (13), Double (14). The caller's target type must be
     * that form: the result is not converted to it.
     */
    private static Object javaForm(Object value, int typeCode) {
        // The box class follows the code alone: a Byte code of 200 gives Byte -56, a UInt16 65535
        // gives Integer 65535, and a UInt32 0xFFFFFFFF gives Long 4294967295.
        switch (typeCode) {
            case CHAR:
                return Character.valueOf((char) bits(value, typeCode));
            case SBYTE:
            case BYTE:
                return Byte.valueOf((byte) bits(value, typeCode));
            case INT16:
                return Short.valueOf((short) bits(value, typeCode));
            case UINT16:
            case INT32:
                return Integer.valueOf((int) bits(value, typeCode));
            case UINT32:
            case INT64:
            case UINT64:
                return Long.valueOf(bits(value, typeCode));
            case SINGLE:
                return Float.valueOf((float) real(value, typeCode));
            case DOUBLE:
                return Double.valueOf(real(value, typeCode));
            default:
                throw new IllegalArgumentException("Unsupported source type code: " + typeCode);
        }
    }

    /** The value as the Java form of its source type (see {@code javaForm}). */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Object value, int typeCode) {
        // The generic cast is unchecked at erasure, so a caller whose target differs from this
        // form, such as an Integer taking a Byte result, fails with ClassCastException at the call
        // site.
        return (T) javaForm(value, typeCode);
    }

    /** The value as the Java form of its source type (see {@code javaForm}). */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value, int typeCode) {
        return (T) javaForm(value, typeCode);
    }

    /** The value as the Java form of its source type (see {@code javaForm}). */
    @SuppressWarnings("unchecked")
    public static <T> T castTo(Object value, int typeCode) {
        return (T) javaForm(value, typeCode);
    }

    /** The value as the Java form of its source type (see {@code javaForm}). */
    @SuppressWarnings("unchecked")
    public static <T> T convertBoxed(Object value, int typeCode) {
        return (T) javaForm(value, typeCode);
    }

    /** The value as the Java form of its source type (see {@code javaForm}). */
    @SuppressWarnings("unchecked")
    public static <T> T unbox(Object value, int typeCode) {
        return (T) javaForm(value, typeCode);
    }

    /** The boxed value itself. */
    public static Object unbox(Object value) {
        return value;
    }

    /**
     * The boxed number as the wrapper of the primitive class that callers name: {@code long.class}
     * gives a Long, {@code byte.class} a Byte, narrowed like a Java cast.
     */
    @SuppressWarnings("unchecked")
    public static <T> T unbox(Object value, Class<T> type) {
        Number number = (Number) value;
        // Picks the wrapper by comparing the class with the primitive class objects and narrows
        // through Number, so a Long 300 with byte.class gives Byte 44.
        return (T) (type == long.class ? (Object) Long.valueOf(number.longValue())
                : type == int.class ? (Object) Integer.valueOf(number.intValue())
                : type == short.class ? (Object) Short.valueOf(number.shortValue())
                : type == double.class ? (Object) Double.valueOf(number.doubleValue())
                : Byte.valueOf(number.byteValue()));
    }

    /** The value boxed as an Object (identity for objects). */
    public static Object box(Object value) {
        return value;
    }

    // ---- reference casts ----

    /** The value as the class, or null when it is not an instance of it. */
    public static <T> T as(Object value, Class<T> type) {
        // isInstance is false for null, so null gives null without a cast; type.cast only supplies
        // the static type.
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** The value as the class, or null when it is not an instance of it. */
    public static <T> T asType(Object value, Class<T> type) {
        return as(value, type);
    }

    /** The value as the class, or null when it is not an instance of it. */
    public static <T> T tryCast(Object value, Class<T> type) {
        return as(value, type);
    }

    /** The value as the class, or null when it is not an instance of it. */
    public static <T> T safeCast(Object value, Class<T> type) {
        return as(value, type);
    }

    /** The value as the class, or null when it is not an instance of it. */
    public static <T> T castAs(Object value, Class<T> type) {
        return as(value, type);
    }

    /** The value as the class, or null when it is not an instance of it. */
    public static <T> T cast(Object value, Class<T> type) {
        return as(value, type);
    }

    /**
     * An explicit cast: null stays null, a value that is not an instance of the class throws
     * {@link ClassCastException}.
     */
    public static <T> T castTo(Object value, Class<T> type) {
        // Nothing is checked first, so the exception comes from Class.cast itself.
        return type.cast(value);
    }

    /** Whether the value is a (non-null) instance of the class. */
    public static boolean is(Object value, Class<?> type) {
        // isInstance also accepts subclasses and implementers, and a primitive class such as
        // int.class never matches, because a boxed value is an Integer.
        return type.isInstance(value);
    }

    /** Whether the value is a (non-null) instance of the class. */
    public static boolean isInstance(Object value, Class<?> type) {
        return type.isInstance(value);
    }

    /** Whether the value is a (non-null) instance of the class. */
    public static boolean isInstanceOf(Object value, Class<?> type) {
        return type.isInstance(value);
    }

    // ---- types ----

    /** The class itself (a {@code typeof}). */
    public static <T> Class<T> typeOf(Class<T> type) {
        return type;
    }

    /** The class itself (a {@code typeof}). */
    public static <T> Class<T> cast(Class<T> type) {
        return type;
    }

    /** The class itself (a {@code typeof}), for callers that name the type of an error. */
    public static <T> Class<T> typeName(Class<T> type) {
        return type;
    }
}
