/*
 * Produces a signature string for a message. It takes the SHA-1 digest of the message's GBK bytes,
 * writes it as 40 lower-case hex characters, encrypts those characters with the private key using
 * RSA PKCS#1 v1.5 padding and returns the Base64 text. Any exception yields null.
 */
package com.calvanor.chinaminshengbanklife.Tool;

import java.security.MessageDigest;
import java.security.PrivateKey;
import java.util.Arrays;

import javax.crypto.Cipher;

import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

/**
 * 
 * DESC:签名
 */
public final class RsaSigner {
  
    private RsaSigner() {
        
    }
    
    public static String sign(PrivateKey privateKey, String message) {
        RsaSigner signer = new RsaSigner();
        String result = signer.hashAndEncrypt(privateKey, message);
        return result;
    }

    
    private String hashAndEncrypt(PrivateKey privateKey, String data) {
        String signValue = null;
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            // The verifier must hash the same GBK bytes; the same text in UTF-8 gives a different
            // digest whenever it has non-ASCII characters.
            byte[] hashCode = sha1.digest(data.getBytes("GBK"));
            String hashCodeStr = new String(Hex.encode(hashCode));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, privateKey);
            // The 40-character hex text is encrypted, not the raw 20-byte digest, so a verifier
            // must decrypt and compare against that hex string.
            byte[] encoded = rsa.doFinal(hashCodeStr.getBytes());
            System.out.println(Arrays.toString(encoded));
            // Removes any CRLF pairs so the signature is a single line.
            signValue = new String(Base64.encode(encoded)).replaceAll("\r\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signValue;
    }
}
