/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns the cipher bytes as
 * upper-case hex. It returns an empty string when any step throws, including on null arguments.
 * The same UTF-8 bytes of keyString serve as both key material and initialisation vector.
 */
package com.calvanor.chinaminshengbanklife.Tool;

import java.io.UnsupportedEncodingException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class DesEncryptor {
    public static String encrypt(String keyString, String toEncrypt) {
        String encryptedData = "";

        try {
            // DESKeySpec reads the first 8 bytes, so keyString must encode to at least 8 UTF-8
            // bytes; a shorter key throws and the method returns the empty string.
            DESKeySpec keySpec = new DESKeySpec(keyString.getBytes("UTF-8"));
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFactory.generateSecret(keySpec);
			
			IvParameterSpec iv = new IvParameterSpec(keyString.getBytes("UTF-8"));
			AlgorithmParameterSpec paramSpec = iv;
			
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");  
			cipher.init(Cipher.ENCRYPT_MODE, key,paramSpec);
			byte[] plainText = toEncrypt.getBytes("UTF-8");
			byte[] encrypted = cipher.doFinal(plainText);
			
			// Padding makes the ciphertext a whole number of 8-byte blocks, so the hex is a
			// multiple of 16 characters; for example, a 5-byte input pads to one block and gives
			// 16 hex digits.
			encryptedData = toHex(encrypted).toUpperCase();
            
            
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return encryptedData;
        } catch(Exception e) {
        	e.printStackTrace();
        	return encryptedData;
        }
        
        return encryptedData;
    }
    
    private static String toHex(byte[] buf) {
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 instead of a
            // sign-extended int.
            int intValue = 0x000000FF & (int) buf[i];
            // 取buff的单个字节并在其int表示的底8位前填充0直到其长度为2
            String temp = Integer.toHexString(intValue);
            // Integer.toHexString drops leading zeros, so byte 0x0A yields "a" and gets one "0" in
            // front, keeping exactly two digits per byte.
            for (int k = 0; k < 2 - temp.length(); k++) {
                strBuf.append("0");
            }
            strBuf.append(temp);
        }
        return strBuf.toString();
    }
}
