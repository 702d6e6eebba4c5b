/*
 * Reads a private key from PEM text using Bouncy Castle's PEMReader. The static block registers
 * the Bouncy Castle provider under the name "BC" once per class load, if no provider of that name
 * exists yet, before any key is read. The stream is parsed as a key pair and only its private half
 * is returned; read errors are rethrown as RuntimeException.
 */
package com.calvanor.chinaminshengbanklife.Tool;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.Security;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMReader;

/**
 * 
 * DESC:密钥工具类
 */
public class KeyUtil {
    private static final Log LOG;
    
    static {
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        LOG = LogFactory.getLog(KeyUtil.class);
    }
    
    private KeyUtil() {
        
    }
    
    public static PrivateKey readPrivateKey(InputStream in) {
        PEMReader reader = null;
        try {
            reader = new PEMReader(new InputStreamReader(in));
            // The PEM must decode to a key pair: another object type fails the cast with
            // ClassCastException, and a stream with no PEM object yields null, so getPrivate
            // throws NullPointerException.
            KeyPair kp = (KeyPair) reader.readObject();
            return kp.getPrivate();
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // A close failure is only logged, so it never hides the key already returned
                    // or an exception already thrown.
                    LOG.warn(e.getMessage());
                }
            }
        }
    }
}
