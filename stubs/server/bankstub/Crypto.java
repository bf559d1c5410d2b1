/*
 * Part of the replacement bank server in stubs/server (a local stand-in for the bank's HTTPS servers, for
 * development and tests; not part of the app). This file: the server side of the crypto the app's core speaks.
 *
 * SRP-6a (what src/main/java/crypto/exchange fixes, the rest per RFC 5054): group = RFC 5054 2048-bit, g = 2,
 * H = SHA-256, bytes(v) = unsigned big-endian magnitude, PAD(v) = bytes(v) left-padded to the length of N,
 * text as UTF-8. x = H(salt | H(I ":" P)), k = H(N | PAD(g)), u = H(PAD(A) | PAD(B)), v = g^x,
 * B = k*v + g^b, S = (A * v^u)^b, K = H(bytes(S)),
 * M1 = H(H(bytes(N)) XOR H(bytes(g)) | H(I) | salt | bytes(A) | bytes(B) | K), M2 = H(bytes(A) | M1 | K).
 * Salt is 16 bytes; A, B, salt, M1, M2 travel as hex.
 * Purpose keys (PacketCodec.encodeFrame): HMAC-SHA256(K, 01 00 <label> 00 00 01), label 1 = cipher key,
 * label 2 = MAC key. Activation block: EncryptedData = hex(AES-256-CBC/PKCS5(cipher key, iv, text)),
 * EncryptionCounter = hex(iv, 16 bytes), Mac = hex(HMAC-SHA256(MAC key, iv | ciphertext)).
 * verifyMac(message, mac): mac = hex(HMAC-SHA256(MAC key, message)).
 *
 * DIGIPASS stand-in: activation data "DP1;<serial>;<64 hex key>", with ";R" added for the red (PIN-bound) instance;
 * a response for text c at time T is
 * HMAC-SHA256(key, UTF-8(c) | 8-byte big-endian floor(T/30)), first 4 bytes as unsigned int mod 10^8, 8 digits;
 * a signature over fields uses c = fields joined by '|'; a plain OTP uses c = "".
 */
package bankstub;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {
    static final BigInteger N = new BigInteger(
            "AC6BDB41324A9A9BF166DE5E1389582FAF72B6651987EE07FC3192943DB56050A37329CBB4A099ED8193E0757767A13D"
            + "D52312AB4B03310DCD7F48A9DA04FD50E8083969EDB767B0CF6095179A163AB3661A05FBD5FAAAE82918A9962F0B93B8"
            + "55F97993EC975EEAA80D740ADBF4FF747359D041D5C33EA71D281E446B14773BCA97B43A23FB801676BD207A436C6481"
            + "F1D2B9078717461A5B9D32E688F87748544523B524B0D57D5EA77A2775D2ECFA032CFBDBF52FB3786160279004E57AE6"
            + "AF874E7303CE53299CCC041C7BC308D82A5698F3A8D0C38271AE35F8E9DBFBB694B5C803D89F7AE435DE236D525F5475"
            + "9B65E372FCD68EF20FA7111F9E4AFF73", 16);
    static final BigInteger G = BigInteger.TWO;
    static final SecureRandom RANDOM = new SecureRandom();
    private static final HexFormat HEX = HexFormat.of().withUpperCase();

    private Crypto() {}

    static byte[] sha256(byte[]... parts) {
        try {
            MessageDigest d = MessageDigest.getInstance("SHA-256");
            for (byte[] p : parts) d.update(p);
            return d.digest();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] hmac(byte[] key, byte[]... parts) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            for (byte[] p : parts) mac.update(p);
            return mac.doFinal();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] utf8(String s) { return s.getBytes(StandardCharsets.UTF_8); }
    static String hex(byte[] b) { return HEX.formatHex(b); }
    static byte[] unhex(String s) { return HexFormat.of().parseHex(s); }
    static byte[] random(int n) { byte[] b = new byte[n]; RANDOM.nextBytes(b); return b; }

    /** Unsigned big-endian magnitude, no leading zero byte. */
    static byte[] bytes(BigInteger v) {
        byte[] b = v.toByteArray();
        if (b.length > 1 && b[0] == 0) {
            byte[] t = new byte[b.length - 1];
            System.arraycopy(b, 1, t, 0, t.length);
            return t;
        }
        return b;
    }

    static byte[] pad(BigInteger v) {
        byte[] b = bytes(v);
        int len = (N.bitLength() + 7) / 8;
        byte[] out = new byte[len];
        System.arraycopy(b, 0, out, len - b.length, b.length);
        return out;
    }

    static BigInteger num(byte[] b) { return new BigInteger(1, b); }

    static BigInteger verifier(byte[] salt, String identity, String password) {
        BigInteger x = num(sha256(salt, sha256(utf8(identity + ":" + password))));
        return G.modPow(x, N);
    }

    /** One SRP-6a server run: made when the activation is created, checked at StartActivation. */
    static final class SrpServer {
        final byte[] salt;
        final String identity;
        final BigInteger v;
        final BigInteger b;
        final BigInteger B;
        byte[] key;
        byte[] m2;

        SrpServer(byte[] salt, String identity, String password) {
            this.salt = salt;
            this.identity = identity;
            this.v = verifier(salt, identity, password);
            this.b = new BigInteger(1, random(32));
            BigInteger k = num(sha256(bytes(N), pad(G)));
            this.B = k.multiply(v).add(G.modPow(b, N)).mod(N);
        }

        /** Checks the client's M1 for its A; on success keeps K and the M2 answer. */
        boolean verify(BigInteger A, byte[] clientM1) {
            if (A.mod(N).signum() == 0) return false;
            BigInteger u = num(sha256(pad(A), pad(B)));
            if (u.signum() == 0) return false;
            BigInteger S = A.multiply(v.modPow(u, N)).mod(N).modPow(b, N);
            byte[] k = sha256(bytes(S));
            byte[] hn = sha256(bytes(N));
            byte[] hg = sha256(bytes(G));
            byte[] x = new byte[Math.min(hn.length, hg.length)];
            for (int i = 0; i < x.length; i++) x[i] = (byte) (hn[i] ^ hg[i]);
            byte[] m1 = sha256(x, sha256(utf8(identity)), salt, bytes(A), bytes(B), k);
            if (!MessageDigest.isEqual(m1, clientM1)) return false;
            key = k;
            m2 = sha256(bytes(A), m1, k);
            return true;
        }
    }

    static byte[] purposeKey(byte[] sessionKey, int label) {
        return hmac(sessionKey, new byte[] {1, 0, (byte) label, 0, 0, 1});
    }

    /** Returns {EncryptedData, EncryptionCounter, Mac} for one activation block. */
    static String[] encryptBlock(byte[] sessionKey, String text) {
        try {
            byte[] iv = random(16);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(purposeKey(sessionKey, 1), "AES"), new IvParameterSpec(iv));
            byte[] ct = c.doFinal(utf8(text));
            return new String[] {hex(ct), hex(iv), hex(hmac(purposeKey(sessionKey, 2), iv, ct))};
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String mac(byte[] sessionKey, String message) {
        return hex(hmac(purposeKey(sessionKey, 2), utf8(message)));
    }

    // ---- DIGIPASS stand-in ----

    static String otp(byte[] key, String c, long step) {
        byte[] h = hmac(key, utf8(c), ByteBuffer.allocate(8).putLong(step).array());
        long n = ByteBuffer.wrap(h, 0, 4).getInt() & 0xFFFFFFFFL;
        return String.format("%08d", n % 100_000_000L);
    }

    /** True when given is the response for c at the server's time, one 30 s step either way. */
    static boolean checkResponse(byte[] key, String c, String given) {
        if (given == null) return false;
        long step = Math.floorDiv(System.currentTimeMillis() / 1000, 30);
        for (long s = step - 1; s <= step + 1; s++) {
            if (MessageDigest.isEqual(utf8(otp(key, c, s)), utf8(given.trim()))) return true;
        }
        return false;
    }

    /** Checks a signature the app made over the SHA-256 hex of data, cut into 16-character fields. */
    static boolean checkSignature(byte[] key, String data, String given) {
        String h = hex(sha256(utf8(data)));
        for (String hx : new String[] {h, h.toLowerCase()}) {
            List<String> fields = new ArrayList<>();
            for (int i = 0; i < hx.length(); i += 16) fields.add(hx.substring(i, Math.min(hx.length(), i + 16)));
            if (checkResponse(key, String.join("|", fields), given)) return true;
        }
        return false;
    }

    /** SHA256withECDSA check with the Base64 X.509 public key the app registered. */
    static boolean checkEcSignature(String publicKeyB64, byte[] message, String signatureB64) {
        if (publicKeyB64 == null || signatureB64 == null) return false;
        try {
            PublicKey pk = KeyFactory.getInstance("EC")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKeyB64.trim())));
            Signature s = Signature.getInstance("SHA256withECDSA");
            s.initVerify(pk);
            s.update(message);
            return s.verify(Base64.getDecoder().decode(signatureB64.trim()));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
