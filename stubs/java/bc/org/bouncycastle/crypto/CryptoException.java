package bc.org.bouncycastle.crypto;

/**
 * Stand-in for the repackaged Bouncy Castle exception that the in-tree key exchange catches:
 * a checked exception for a failed computation.
 */
public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }
}
