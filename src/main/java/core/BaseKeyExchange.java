/*
 * Holds the SRP group parameters and per-exchange values as shared protected state; init must run
 * first, since every method reads modulus, and subclasses fill exponent, localPublicValue and
 * derivedValue before computeSharedSecret.
 */
package core;

import java.math.BigInteger;
import java.security.SecureRandom;

import bc.org.bouncycastle.crypto.CryptoException;
import hash.HashFunction;

/**
 * Client side of SRP-6a (RFC 5054): A = g^a, S = (B - k*g^x)^(a + u*x) mod N. Subclasses set
 * exponent (a), localPublicValue (A) and derivedValue (x) before computeSharedSecret.
 */
public class BaseKeyExchange {

    protected BigInteger modulus;
    protected BigInteger generator;
    protected BigInteger exponent;
    protected BigInteger localPublicValue;
    protected BigInteger derivedValue;
    protected HashFunction hashPrimitive;
    protected BigInteger sharedSecret;
    protected SecureRandom random;

    public void init(BigInteger modulus, BigInteger generator, HashFunction hash, SecureRandom random) {
        this.modulus = modulus;
        this.generator = generator;
        this.hashPrimitive = hash;
        this.random = random;
    }

    /** A random exponent of 256 bits in [1, N - 1]. */
    protected BigInteger generateExponent() {
        BigInteger value;
        do {
            // The bit count is capped at N's bit length minus one, so the value stays below N; for
            // a 100-bit N it is under 2^99, for a 2048-bit N it is 256 bits.
            value = new BigInteger(Math.min(256, modulus.bitLength() - 1), random);
        } while (value.signum() == 0);
        return value;
    }

    protected BigInteger computeSharedSecret(BigInteger serverPublicValue) throws CryptoException {
        // A server value that is 0 modulo N is refused before any secret is computed.
        if (serverPublicValue.mod(modulus).signum() == 0) {
            throw new CryptoException("Invalid server public value");
        }
        BigInteger u = BaseProtocol.scrambler(hashPrimitive, modulus, localPublicValue, serverPublicValue);
        // A zero scrambler would drop x from the exponent, so it is refused too.
        if (u.signum() == 0) {
            throw new CryptoException("Invalid scrambling parameter");
        }
        BigInteger k = BaseProtocol.multiplier(hashPrimitive, modulus, generator);
        // The subtraction can go negative; mod brings base back into [0, N - 1] before modPow.
        BigInteger base = serverPublicValue.subtract(k.multiply(generator.modPow(derivedValue, modulus))).mod(modulus);
        // The exponent a + u*x is left unreduced; the result is kept in sharedSecret as well as
        // returned.
        sharedSecret = base.modPow(exponent.add(u.multiply(derivedValue)), modulus);
        return sharedSecret;
    }
}
