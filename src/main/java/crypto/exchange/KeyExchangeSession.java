package crypto.exchange;

import bc.org.bouncycastle.crypto.CryptoException;

import com.vasco.digipass.sdk.utils.utilities.UtilitiesSDKException;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

import crypto.CryptoResult;

import core.BaseKeyExchange;
import core.BaseProtocol;
import core.BigIntegerUtils;

/**
 * Class that provides a class to execute a key exchange
 */
public class KeyExchangeSession extends BaseKeyExchange {

    /**
     * Set only by a successful initialize; the other public methods, except getPublicKey, fail
     * with -4259 until then.
     */
    private boolean initialized = false;

    /**
     * Checks null first so the later mod and size checks never see null; zero, a multiple of
     * prime, or more than 256 bytes from toBytes are each rejected.
     */
    private static void validateParameter(BigInteger parameter, BigInteger prime) throws UtilitiesSDKException {
        if (parameter == null) {
            throw new UtilitiesSDKException(-4243);
        }
        if ((BigInteger.ZERO.equals(parameter))
                || (parameter.mod(prime).equals(BigInteger.ZERO))) {
            throw new UtilitiesSDKException(-4242);
        }
        if (BigIntegerUtils.toBytes(parameter).length > 256) {
            throw new UtilitiesSDKException(-4244);
        }
    }

    /**
     * Null gives -4252; any other length but 32 gives -4253.
     */
    private static void checkLength32(byte[] result) throws UtilitiesSDKException {
        if (result == null) {
            throw new UtilitiesSDKException(-4252);
        } else if (result.length != 32) {
            throw new UtilitiesSDKException(-4253);
        }
    }

    /**
     * Initiates the second phase of the key exchange, to compute a shared secret.
     *
     * @param serverDhPublicValue  The public value of the server. Can't be null, zero or a
     *                             multiple of the modulus.
     * @param serverDhNonce        The public value stored for this session. Can't be null, zero
     *                             or a multiple of the modulus.
     * @param clientDhSpkAuthValue The exponent stored for this session. Can't be null, zero or a
     *                             multiple of the modulus.
     * @param gValue               Must be 16 bytes in length
     * @param pValue               Must be 4 to 64 bytes in length
     * @param clientDhNonce        Must be 4 to 64 bytes in length
     * @return A CryptoResult object that contains the key derived from the shared secret, or an
     * error code if the parameters are not valid.
     */
    public CryptoResult deriveSharedSecret(BigInteger serverDhPublicValue, BigInteger serverDhNonce, BigInteger clientDhSpkAuthValue, byte[] gValue, byte[] pValue, byte[] clientDhNonce) {

        // Reports failures through the result code instead of throwing: a UtilitiesSDKException
        // keeps its code and a CryptoException becomes -4299.
        CryptoResult result;
        try {
            if (!initialized) {
                throw new UtilitiesSDKException(-4259);
            }

            // All inputs are validated before any field is assigned, so a rejected call leaves the
            // session fields unchanged.
            PacketCodec.validateElement(serverDhPublicValue, modulus);
            PacketCodec.validateModulus(serverDhNonce, modulus);
            validateParameter(clientDhSpkAuthValue, modulus);
            PacketCodec.validateBytes16(gValue);
            PacketCodec.validateSeed(pValue);
            PacketCodec.validateNonce(clientDhNonce);

            // Replaces the session's exponent and local public value with the caller's, so
            // getPublicKey afterwards returns clientDhSpkAuthValue.
            this.exponent = clientDhSpkAuthValue;
            this.localPublicValue = serverDhNonce;
            this.derivedValue = BaseProtocol.deriveValue(hashPrimitive, modulus, gValue, pValue, clientDhNonce);

            // Must follow the three assignments above; sharedSecret is read only after this call.
            computeSharedSecret(serverDhPublicValue);

            byte[] key = PacketCodec.computeKeyBytes(hashPrimitive, sharedSecret);
            result = new CryptoResult(0, key);

        } catch (UtilitiesSDKException e) {
            result = new CryptoResult(e.getErrorCode());
        } catch (CryptoException e) {
            result = new CryptoResult(-4299);
        }

        return result;

    }

    /**
     * Initiates the first phase of the key exchange, to generate a public value.
     *
     * @return The public value provided for the exchange.
     * @throws UtilitiesSDKException if the session is not initialized or the computation fails
     */
    public BigInteger generatePublicKey() throws UtilitiesSDKException {
        try {
            if (!initialized) {
                throw new UtilitiesSDKException(-4259);
            }

            // The same exponent is stored and used for modPow. For example, generator 2, exponent
            // 5 and modulus 23 give 32 mod 23 = 9.
            BigInteger publicValue = exponent = generateExponent();

            return localPublicValue = generator.modPow(publicValue, modulus);
        } catch (UtilitiesSDKException e) {
            // Rethrown as is to keep its specific code; any other exception becomes -4299.
            throw e;
        } catch (Exception e) {
            throw new UtilitiesSDKException(-4299);
        }
    }

    /**
     * Returns the exponent generated by {@link #generatePublicKey()} or set by
     * {@link #deriveSharedSecret}.
     *
     * @return The exponent of this session.
     */
    public BigInteger getPublicKey() {
        return exponent;
    }

    /**
     * Initializes the key exchange. This method should always be called before
     * all other methods in this class.
     *
     * @param modulusValue    The modulus of the exchange. Can't be null or have 0 value.
     * @param privateValue    The generator of the exchange. Can't be null or have 0 value.
     * @param key             The hash type code: 1, 2 or 3.
     * @param secureRandomGen SecureRandom generator used by the exchange. Can't be null.
     * @throws UtilitiesSDKException if a parameter is invalid or the initialization fails
     */
    public void initialize(BigInteger modulusValue, BigInteger privateValue, byte key, SecureRandom secureRandomGen) throws UtilitiesSDKException {

        try {

            // The modulus failing its null or zero check gives -4246, the generator gives -4245,
            // and a hash code outside 1 to 3 gives -4201.
            PacketCodec.validatePrivateValue(modulusValue);
            PacketCodec.validatePublicValue(privateValue);
            PacketCodec.validateType(key);

            if (secureRandomGen == null) {
                throw new UtilitiesSDKException(-4258);
            }

            super.init(
                    modulusValue,
                    privateValue,
                    PacketCodec.createPrimitive(key),
                    secureRandomGen
            );

            // Reached only if super.init returns normally. A failed call does not clear the flag
            // from an earlier success.
            initialized = true;

        } catch (UtilitiesSDKException e) {
            throw e;
        } catch (Exception e) {
            throw new UtilitiesSDKException(-4299);
        }

    }

    /**
     * Verifies the authentication value of the server that has been used during
     * the shared secret computation.
     *
     * @param authenticationValue   The expected authentication value. Must be a 32 bytes
     *                              non-null value.
     * @param clientDhPublicValue   Must be a 32 bytes non-null value.
     * @param serverDhPublicValue   Must be a non-null, non-zero value that is not a multiple of
     *                              the modulus.
     * @param sharedSecretDhKeyFull Must be 32 bytes in length, it can't be null.
     * @return true: if the verification is successful
     * false: otherwise
     * @throws UtilitiesSDKException if the session is not initialized or a parameter is invalid
     */
    public boolean verify(byte[] authenticationValue, byte[] clientDhPublicValue,
                          BigInteger serverDhPublicValue, byte[] sharedSecretDhKeyFull) throws UtilitiesSDKException {

        try {
            if (!initialized) {
                throw new UtilitiesSDKException(-4259);
            }
            checkLength32(authenticationValue);
            PacketCodec.validate32(clientDhPublicValue);
            PacketCodec.validateModulus(serverDhPublicValue, modulus);
            PacketCodec.validateKey32(sharedSecretDhKeyFull);

            // Recovers the 1, 2 or 3 code from the primitive chosen in initialize.
            byte typeCode = PacketCodec.getTypeCode(hashPrimitive);
            CryptoResult cryptoResult = PacketCodec.unwrap(typeCode, clientDhPublicValue, serverDhPublicValue, sharedSecretDhKeyFull);

            int errorCode = cryptoResult.getReturnCode();
            // Unlike deriveSharedSecret, a non-zero code here becomes a thrown exception.
            if (errorCode != 0) {
                throw new UtilitiesSDKException(errorCode);
            }

            // True only on an exact byte match, which also needs equal lengths.
            return Arrays.equals(
                    authenticationValue,
                    cryptoResult.getOutput()
            );

        } catch (UtilitiesSDKException e) {
            throw e;
        } catch (Exception e) {
            throw new UtilitiesSDKException(-4299);
        }
    }

}
