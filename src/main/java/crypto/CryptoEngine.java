package crypto;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import hash.HashFunction;
import hashes.TypeOneHash;
import hashes.TypeThreeHash;
import hashes.TypeTwoHash;

/**
 * Crypto primitives by numeric code, for the key exchange and the secure storage.
 * Hash codes: 1 = MD5, 2 = SHA-1, 3 = SHA-256. Cipher mechanism 3 = AES; mode 3 = CBC with PKCS#5
 * padding (a null IV is sixteen zero bytes), mode 4 = CTR. computeWithHeader and decryptWithHmac
 * are HMAC over the SHA-256 code; deriveKeyBytes is PBKDF2 with that HMAC.
 * Errors: -4201 unknown code, -4299 any failure of the JDK provider.
 */
public final class CryptoEngine {

    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoEngine() {
    }

    static HashFunction hashFor(byte type) {
        switch (type) {
            case 1:
                return new TypeOneHash();
            case 2:
                return new TypeTwoHash();
            case 3:
                return new TypeThreeHash();
            default:
                return null;
        }
    }

    /** Hash of data with the hash of the given code. */
    public static CryptoResult compute(byte type, byte[] data) {
        HashFunction hash = hashFor(type);
        if (hash == null) {
            return new CryptoResult(-4201);
        }
        try {
            return new CryptoResult(0, hash.digest(data));
        } catch (Exception e) {
            return new CryptoResult(-4299);
        }
    }

    public static CryptoResult digest(byte type, byte[] data) {
        return compute(type, data);
    }

    public static CryptoResult deriveSaltedKey(byte type, byte[] input) {
        return compute(type, input);
    }

    /** HMAC of header under key: derives a purpose key from a session key. */
    public static CryptoResult computeWithHeader(byte type, byte[] header, byte[] key) {
        return hmac(type, key, header);
    }

    /** HMAC of data under key. */
    public static CryptoResult decryptWithHmac(byte type, byte[] data, byte[] key) {
        return hmac(type, key, data);
    }

    private static CryptoResult hmac(byte type, byte[] key, byte[] data) {
        if (type != 3) {
            return new CryptoResult(-4201);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return new CryptoResult(0, mac.doFinal(data));
        } catch (Exception e) {
            return new CryptoResult(-4299);
        }
    }

    /** PBKDF2 (RFC 8018) with HMAC-SHA256 over the raw password bytes. */
    public static CryptoResult deriveKeyBytes(byte type, byte[] password, byte[] salt, int rounds, int length) {
        if (type != 3) {
            return new CryptoResult(-4201);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // An empty password is a valid PBKDF2 input but not a valid JCE key, so it is hashed
            // as a zero block, which HMAC treats the same as an empty key.
            mac.init(new SecretKeySpec(password.length == 0 ? new byte[1] : password, "HmacSHA256"));
            byte[] out = new byte[length];
            int blocks = (length + 31) / 32;
            for (int i = 1; i <= blocks; i++) {
                mac.update(salt);
                mac.update(new byte[]{(byte) (i >>> 24), (byte) (i >>> 16), (byte) (i >>> 8), (byte) i});
                byte[] u = mac.doFinal();
                byte[] t = u.clone();
                for (int r = 1; r < rounds; r++) {
                    u = mac.doFinal(u);
                    for (int j = 0; j < t.length; j++) {
                        t[j] ^= u[j];
                    }
                }
                System.arraycopy(t, 0, out, (i - 1) * 32, Math.min(32, length - (i - 1) * 32));
            }
            return new CryptoResult(0, out);
        } catch (Exception e) {
            return new CryptoResult(-4299);
        }
    }

    public static CryptoResult encrypt(byte mechanism, byte mode, byte[] key, byte[] iv, byte[] data) {
        return crypt(Cipher.ENCRYPT_MODE, mechanism, mode, key, iv, data);
    }

    public static CryptoResult decrypt(byte mechanism, byte mode, byte[] key, byte[] iv, byte[] data) {
        return crypt(Cipher.DECRYPT_MODE, mechanism, mode, key, iv, data);
    }

    public static CryptoResult decryptData(byte mechanism, byte mode, byte[] key, byte[] iv, byte[] data) {
        return decrypt(mechanism, mode, key, iv, data);
    }

    private static CryptoResult crypt(int direction, byte mechanism, byte mode, byte[] key, byte[] iv, byte[] data) {
        String transformation;
        if (mechanism != 3) {
            return new CryptoResult(-4201);
        } else if (mode == 3) {
            transformation = "AES/CBC/PKCS5Padding";
        } else if (mode == 4) {
            transformation = "AES/CTR/NoPadding";
        } else {
            return new CryptoResult(-4201);
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(direction, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv == null ? new byte[16] : iv));
            return new CryptoResult(0, cipher.doFinal(data));
        } catch (Exception e) {
            return new CryptoResult(-4299);
        }
    }

    public static CryptoResult randomBytes(int length) {
        byte[] out = new byte[length];
        RANDOM.nextBytes(out);
        return new CryptoResult(0, out);
    }
}
