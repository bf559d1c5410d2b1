/*
 * Byte-array helper that treats null and zero-length arrays alike.
 */
package core;

public final class ByteUtils {

    private ByteUtils() {
    }

    public static boolean isNullOrEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }
}
