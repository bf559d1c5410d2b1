package crypto;

/**
 * Result of a CryptoEngine call: a return code (0 = success, else a negative error code) and, on
 * success, the output bytes.
 */
public class CryptoResult {

    private final int returnCode;
    private final byte[] output;

    public CryptoResult(int returnCode) {
        this(returnCode, null);
    }

    public CryptoResult(int returnCode, byte[] output) {
        this.returnCode = returnCode;
        this.output = output;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public byte[] getOutput() {
        return output;
    }

    /** The Kotlin storage code reads the code as status. */
    public int getStatus() {
        return returnCode;
    }

    /** The Kotlin storage code reads the output as data. */
    public byte[] getData() {
        return output;
    }
}
