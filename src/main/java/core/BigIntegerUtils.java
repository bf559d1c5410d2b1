package core;

import java.math.BigInteger;

public final class BigIntegerUtils {

    private BigIntegerUtils() {
    }

    /** Unsigned big-endian magnitude, without the sign byte BigInteger.toByteArray may add. */
    public static byte[] toBytes(BigInteger value) {
        byte[] bytes = value.toByteArray();
        if (bytes.length > 1 && bytes[0] == 0) {
            byte[] trimmed = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, trimmed, 0, trimmed.length);
            return trimmed;
        }
        return bytes;
    }

    /** toBytes left-padded with zeros to length bytes. */
    public static byte[] toBytes(BigInteger value, int length) {
        byte[] bytes = toBytes(value);
        byte[] padded = new byte[Math.max(length, bytes.length)];
        System.arraycopy(bytes, 0, padded, padded.length - bytes.length, bytes.length);
        return padded;
    }
}
