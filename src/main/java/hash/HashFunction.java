package hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A message digest named by its JDK algorithm; the parts are hashed one after another.
 */
public abstract class HashFunction {

    private final String algorithm;

    protected HashFunction(String algorithm) {
        this.algorithm = algorithm;
    }

    public byte[] digest(byte[]... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            for (byte[] part : parts) {
                md.update(part);
            }
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
