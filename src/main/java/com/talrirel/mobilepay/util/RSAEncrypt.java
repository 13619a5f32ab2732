/*
 * Encrypts text with an RSA public key given as Base64 X.509 data, using RSA/ECB/PKCS1Padding from
 * the "BC" provider, and returns Base64 text. encryptBlocks splits the input bytes into chunks of
 * the cipher's block size, encrypts each chunk on its own and stores the results one after another
 * in fixed-size slots. getPublicKey supplies a built-in key string. The class has no instances,
 * and failures reach callers unchecked through rethrow.
 */
package com.talrirel.mobilepay.util;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAEncrypt
{

    private static final String transformation = "RSA/ECB/PKCS1Padding";
    private static final String provider = "BC";
    
    /**
     * Static use only; even a subclass constructor calling this fails.
     */
    protected RSAEncrypt()
    {
        throw new UnsupportedOperationException();
    }
    
    public static String getPublicKey()
    {
        return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDRiwghL8oUc44AEVD81aIqtQtjm7XpkkmEnQbYVm/XogluWrVcgEpCJbUSygb8mycGgL6J4Q4MR+ilFJClN0eQYq1Oi0k+c0V4iPVsApPCC5UqUmuO6Ejl/4dxMWCIH26nVieJmucrLcT53Nd0xLfYAeCXZX5RNKgk+uibUPFPkwIDAQAB";
    }
    
    public static String encrypt(String publicKey, String strToEncrypt) 
    {
        PublicKey k;        
        byte[] data = new byte[] { };
        
        try 
        {
            byte[] bKey = Base64.decode(publicKey, Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(bKey);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            k = factory.generatePublic(keySpec);
            // getBytes uses the default charset, which on Android is UTF-8.
            data = encryptBlocks(k, strToEncrypt.getBytes());// RSA对原数据分块进行加密
        // Base64.DEFAULT wraps lines at 76 characters and ends with a newline.
        return Base64.encodeToString(data,Base64.DEFAULT);
        } catch (Throwable t){
            // rethrow never returns; writing throw only lets the compiler see that the method ends
            // here.
            throw rethrow(t);
        }
    }

     //RSA对原数据分块进行加密
    private static byte[] encryptBlocks(Key k, byte[] b) throws Exception {
        
        Cipher cp = null;
        
        try {
            cp = Cipher.getInstance(transformation, provider);
            cp.init(Cipher.ENCRYPT_MODE, k);
            int blockSize = cp.getBlockSize();// 获得加密块大小
            int outputSize = cp.getOutputSize(b.length);// 获得加密块加密后块大小
            // E.g. with 250 input bytes and a block size of 100, leavedSize is 50 and blocksSize
            // is 3: bytes 0-99, 100-199 and 200-249 are encrypted into slots at offsets 0,
            // outputSize and 2 * outputSize.
            int leavedSize = b.length % blockSize;
            int blocksSize = leavedSize != 0 ? b.length / blockSize + 1
                    : b.length / blockSize;
            // One outputSize slot per chunk; empty input gives zero chunks, so the loop never runs
            // and the Base64 result is empty.
            byte[] raw = new byte[outputSize * blocksSize];
            int i = 0;
            while (b.length - i * blockSize > 0) {
                if (b.length - i * blockSize > blockSize) {
                    cp.doFinal(b, i * blockSize, blockSize, raw, i * outputSize);
                } else {
                    cp.doFinal(b, i * blockSize, b.length - i * blockSize, raw, i * outputSize);
                }
                i++;
            }
            return raw;
        } catch (Exception e) {
            // Only the message survives; the original exception type and cause are dropped.
            throw new Exception(e.getMessage());
        }
    }   

    // rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the original throwable object, with
        // its stack trace, propagates.
        throw (T) thrown;
    }
    
}
