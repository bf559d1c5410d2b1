package core;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

import hash.HashFunction;

/**
 * SRP-6a formulas (RFC 5054) shared by the key exchange. Text is hashed as its bytes as given
 * (identity and password come in as UTF-8 bytes); PAD(v) is v left-padded to the length of N.
 */
public class BaseProtocol {

    protected BaseProtocol() {
    }

    /** x = H(salt | H(identity | ":" | password)). */
    public static BigInteger deriveValue(HashFunction hash, BigInteger modulus, byte[] salt, byte[] identity, byte[] password) {
        byte[] inner = hash.digest(identity, ":".getBytes(StandardCharsets.UTF_8), password);
        return new BigInteger(1, hash.digest(salt, inner));
    }

    /** k = H(N | PAD(g)). */
    public static BigInteger multiplier(HashFunction hash, BigInteger modulus, BigInteger generator) {
        int length = BigIntegerUtils.toBytes(modulus).length;
        return new BigInteger(1, hash.digest(BigIntegerUtils.toBytes(modulus), BigIntegerUtils.toBytes(generator, length)));
    }

    /** u = H(PAD(A) | PAD(B)). */
    public static BigInteger scrambler(HashFunction hash, BigInteger modulus, BigInteger clientPublic, BigInteger serverPublic) {
        int length = BigIntegerUtils.toBytes(modulus).length;
        return new BigInteger(1, hash.digest(BigIntegerUtils.toBytes(clientPublic, length), BigIntegerUtils.toBytes(serverPublic, length)));
    }
}
