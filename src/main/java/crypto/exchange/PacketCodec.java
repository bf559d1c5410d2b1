/*
 * Static checks reject null, zero, out-of-range or wrong-length inputs, each with its own error
 * code, before the key-exchange code uses them. A byte type code from 1 to 3 picks a hash class
 * through createPrimitive, and getTypeCode maps that class back to its code. transform runs
 * CryptoEngine.compute with that code and turns a nonzero return code into a
 * UtilitiesSDKException. wrap and unwrap join validated values in a fixed order and hash the
 * result, and encodeFrame puts a six-byte header in front of a 32-byte key. The public methods
 * return a CryptoResult holding either 0 and the output or an error code, while the package
 * helpers throw instead.
 */
package crypto.exchange;

import com.vasco.digipass.sdk.utils.utilities.UtilitiesSDKException;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

import crypto.CryptoEngine;
import crypto.CryptoResult;

import core.BaseProtocol;
import core.BigIntegerUtils;
import core.ByteUtils;

import hash.HashFunction;

import hashes.TypeOneHash;
import hashes.TypeThreeHash;
import hashes.TypeTwoHash;

/**
 * Validation and hashing helpers for the key exchange.
 */
public final class PacketCodec extends BaseProtocol {

    /**
     * Encodes the given key behind a fixed header.
     *
     * @param key          must be 32 bytes length, can't be null
     * @param keyArguments argument describing the key
     * @return cryptoResponse code with encoded key if the process was successful or an error code
     * otherwise
     */
    public static CryptoResult encodeFrame(byte[] key, byte keyArguments) {
        CryptoResult cryptoResult;
        try {
            // Validation runs first, so a null, empty or non-32-byte key comes back as result code
            // -4203 or -4204 before any header is built.
            validateKey32(key);
            // The header is these two bytes, then the caller's keyArguments byte, a zero byte and
            // the two keyLength bytes; for keyArguments 0x05 it reads 01 00 05 00 00 01.
            byte[] protocolVersion = new byte[]{0x01, 0x00};
            byte extra = 0x00;
            byte[] keyLength = new byte[]{0x00, 0x01};

            ByteArrayOutputStream byteArrStream = new ByteArrayOutputStream();
            byteArrStream.write(protocolVersion);
            byteArrStream.write(keyArguments);
            byteArrStream.write(extra);
            byteArrStream.write(keyLength);

            // Type code 0x03 is fixed here rather than taken from a hash primitive.
            return CryptoEngine.computeWithHeader((byte) 0x03, byteArrStream.toByteArray(), key);

        } catch (UtilitiesSDKException e) {
            cryptoResult = new CryptoResult(e.getErrorCode());
        } catch (Exception e) {
            // Any other exception, such as an IOException from write, becomes -4299, so callers
            // check getReturnCode instead of catching.
            cryptoResult = new CryptoResult(-4299);
        }
        return cryptoResult;
    }

    /**
     * A null or empty array gives -4211 and any other length than 16 gives -4249, so an empty
     * array reports the first code.
     */
    static void validateBytes16(byte[] k1) throws UtilitiesSDKException {
        if (ByteUtils.isNullOrEmpty(k1)) {
            throw new UtilitiesSDKException(-4211);
        }
        if (k1.length != 16) {
            throw new UtilitiesSDKException(-4249);
        }
    }

    /**
     * Any other HashFunction gives -4201, and so does null, because instanceof is false for null.
     */
    static byte getTypeCode(HashFunction type) throws UtilitiesSDKException {
        byte typeCode;
        if (type instanceof TypeOneHash) {
            typeCode = 0x01;
        } else if (type instanceof TypeTwoHash) {
            typeCode = 0x02;
        } else if (type instanceof TypeThreeHash) {
            typeCode = 0x03;
        } else {
            throw new UtilitiesSDKException(-4201);
        }

        return typeCode;
    }

    static void validateType(byte type) throws UtilitiesSDKException {
        if (type != (byte) 0x01 && type != (byte) 0x02 && type != (byte) 0x03) {
            throw new UtilitiesSDKException(-4201);
        }

    }

    /**
     * The checks run in this order, so null gives -4240 and never reaches toBytes, zero gives
     * -4239, and an encoding over 256 bytes gives -4241.
     */
    static void validateValue(BigInteger g1) throws UtilitiesSDKException {
        if (g1 == null) {
            throw new UtilitiesSDKException(-4240);
        }
        if (BigInteger.ZERO.equals(g1)) {
            throw new UtilitiesSDKException(-4239);
        }
        if (BigIntegerUtils.toBytes(g1).length > 256) {
            throw new UtilitiesSDKException(-4241);
        }
    }

    /**
     * After validateValue, this also rejects multiples of a1 with the same -4239 used for zero:
     * with a1 = 7, g1 = 14 fails and g1 = 15 passes. A zero or negative a1 makes BigInteger.mod
     * throw ArithmeticException, which the public callers turn into -4299.
     */
    static void validateModulus(BigInteger g1, BigInteger a1) throws UtilitiesSDKException {
        validateValue(g1);
        if (g1.mod(a1).equals(BigInteger.ZERO)) {
            throw new UtilitiesSDKException(-4239);
        }
    }

    /**
     * Unlike validateKey32, an empty array gets the length code -4251 here, not the null code.
     */
    static void validate32(byte[] r11) throws UtilitiesSDKException {
        if (r11 == null) {
            throw new UtilitiesSDKException(-4250);
        }
        if (r11.length != 32) {
            throw new UtilitiesSDKException(-4251);
        }
    }

    private static byte[] encodeValue(byte type, BigInteger v) throws UtilitiesSDKException {
        return transform(type, BigIntegerUtils.toBytes(v));
    }

    /**
     * A nonzero return code from CryptoEngine is rethrown with that same code, so the public
     * methods report the engine's code unchanged.
     */
    private static byte[] transform(byte type, byte[] data) throws UtilitiesSDKException {
        CryptoResult cryptoResult = CryptoEngine.compute(type, data);
        int errorCode = cryptoResult.getReturnCode();
        if (errorCode != 0) {
            throw new UtilitiesSDKException(errorCode);
        }
        return cryptoResult.getOutput();
    }

    /**
     * KeyExchangeSession.deriveSharedSecret uses this to hash the shared secret, with the
     * algorithm picked by the session's hash primitive.
     */
    static byte[] computeKeyBytes(HashFunction e, BigInteger r14) throws UtilitiesSDKException {
        return transformWithKey(e, BigIntegerUtils.toBytes(r14));
    }

    private static byte[] transformWithKey(HashFunction e, byte[] r95) throws UtilitiesSDKException {
        byte b = getTypeCode(e);
        return transform(b, r95);
    }


    /**
     * The output has the length of the shorter input: 32 and 20 bytes give 20 bytes, and the rest
     * of the longer input is dropped.
     */
    private static byte[] xorBytes(byte[] a, byte[] b) {

        int length = Math.min(a.length, b.length);

        byte[] result = new byte[length];

        for (int i = 0; i < length; i++) {
            result[i] = (byte) (a[i] ^ b[i]);
        }

        return result;

    }

    static HashFunction createPrimitive(byte type) throws UtilitiesSDKException {

        // Because validateType runs first, the default branch is reached only for 0x03.
        validateType(type);

        switch (type) {
            case 0x01:
                return new TypeOneHash();
            case 0x02:
                return new TypeTwoHash();
            default:
                return new TypeThreeHash();
        }

    }

    /**
     * initialize applies this to its second argument and wrap applies it to g1. Null and zero
     * share -4245.
     */
    static void validatePublicValue(BigInteger publicValue) throws UtilitiesSDKException {
        if ((publicValue == null) || BigInteger.ZERO.equals(publicValue)) {
            throw new UtilitiesSDKException(-4245);
        }
    }

    /**
     * The order differs from validateModulus: null gives -4234, an encoding over 256 bytes gives
     * -4235, and zero or a multiple of number gives -4233.
     */
    static void validateElement(BigInteger equation, BigInteger number) throws UtilitiesSDKException {
        if (equation == null) {
            throw new UtilitiesSDKException(-4234);
        }
        if (BigIntegerUtils.toBytes(equation).length > 256) {
            throw new UtilitiesSDKException(-4235);
        }
        if ((BigInteger.ZERO.equals(equation))
                || (equation.mod(number).equals(BigInteger.ZERO))) {
            throw new UtilitiesSDKException(-4233);
        }
    }

    static void validateSeed(byte[] seed) throws UtilitiesSDKException {
        if (ByteUtils.isNullOrEmpty(seed)) {
            throw new UtilitiesSDKException(-4247);
        }
        // The bounds are inclusive: lengths 4 and 64 pass, while 3 or 65 give -4248.
        if (seed.length > 64 || seed.length < 4) {
            throw new UtilitiesSDKException(-4248);
        }
    }

    static void validatePrivateValue(BigInteger privateValue) throws UtilitiesSDKException {
        if ((privateValue == null) || BigInteger.ZERO.equals(privateValue)) {
            throw new UtilitiesSDKException(-4246);
        }
    }

    static void validateKey32(byte[] sharedSecretDhKey) throws UtilitiesSDKException {
        if (ByteUtils.isNullOrEmpty(sharedSecretDhKey)) {
            throw new UtilitiesSDKException(-4203);
        }
        if (sharedSecretDhKey.length != 32) {
            throw new UtilitiesSDKException(-4204);
        }
    }

    /**
     * Hashes the XOR of the hashed first two values together with the hashed seed, the 16-byte
     * value, both elements and the 32-byte key.
     */
    public static CryptoResult wrap(byte type, BigInteger a1, BigInteger g1, BigInteger p1, BigInteger p11, byte[] r11, byte[] k1, byte[] r1) {

        CryptoResult cryptoResult;
        try {
            // The order of checks decides which code is returned when several inputs are bad. a1
            // is checked as nonzero before it serves as the modulus in the next two checks.
            validateType(type);
            validatePrivateValue(a1);
            validatePublicValue(g1);
            validateModulus(p1, a1);
            validateElement(p11, a1);
            validateKey32(r11);
            validateSeed(k1);
            validateBytes16(r1);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            byte[] encodedA = encodeValue(type, a1);
            byte[] encodedA1 = encodeValue(type, g1);

            // The two hashes are XORed byte by byte, so packedK1 is as long as the shorter hash.
            byte[] packedK1 = xorBytes(encodedA, encodedA1);

            // The parts go in this order: the XOR, the hash of k1, r1 as is, the bytes of p1 and
            // of p11, then r11. Changing the order changes the final digest.
            outputStream.write(packedK1);
            outputStream.write(transform(type, k1));
            outputStream.write(r1);
            outputStream.write(BigIntegerUtils.toBytes(p1));
            outputStream.write(BigIntegerUtils.toBytes(p11));
            outputStream.write(r11);


            byte[] additionalFragment = transform(type, outputStream.toByteArray());
            cryptoResult = new CryptoResult(0, additionalFragment);

        } catch (UtilitiesSDKException e) {
            cryptoResult = new CryptoResult(e.getErrorCode());
        } catch (Exception e) {
            cryptoResult = new CryptoResult(-4299);
        }
        return cryptoResult;

    }

    /** Hashes the public number, the 32-byte fragment and the 32-byte shared key in that order. */
    public static CryptoResult unwrap(byte type, byte[] fragment, BigInteger publicNumber, byte[] sharedKey) {

        CryptoResult cryptoResult;

        try {

            validateType(type);
            validate32(fragment);
            validateValue(publicNumber);
            validateKey32(sharedKey);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            // KeyExchangeSession.verify compares this digest with the expected authentication
            // value, so both sides must join public number, fragment and key in this order.
            outputStream.write(BigIntegerUtils.toBytes(publicNumber));
            outputStream.write(fragment);
            outputStream.write(sharedKey);

            byte[] result = transform(type, outputStream.toByteArray());

            cryptoResult = new CryptoResult(0, result);

        } catch (UtilitiesSDKException e) {
            cryptoResult = new CryptoResult(e.getErrorCode());
        } catch (Exception e) {
            cryptoResult = new CryptoResult(-4299);
        }

        return cryptoResult;

    }

    static void validateNonce(byte[] n1) throws UtilitiesSDKException {
        if (ByteUtils.isNullOrEmpty(n1)) {
            throw new UtilitiesSDKException(-4254);
        }
        // The range is the same as validateSeed's, 4 to 64 bytes inclusive, but with codes -4254
        // and -4255.
        if (n1.length > 64 || n1.length < 4) {
            throw new UtilitiesSDKException(-4255);
        }
    }

}
