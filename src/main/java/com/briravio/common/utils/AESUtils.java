/*
 * Encrypts text with AES in CBC mode under the constant key and IV below and returns Base64.
 * getEncryString then rewrites that output so it holds no plus signs, and it returns null on
 * failure.
 */
package com.briravio.common.utils;

import android.util.Base64;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 类描述：AES加密算法
 */
public class AESUtils {

    /**
     * The getBytes() result of this string is the AES key, so it must come to 16, 24 or 32 bytes,
     * or cipher.init throws and encryptAES returns "".
     */
    private static final String AES_KEY = "YOUR_AES_KEY_16B";

    /**
     * CBC needs an IV of exactly 16 bytes.
     */
    private static final String AES_IV = "YOUR_AES_IV_16BY";

    public static final String bm = "UTF-8";


    /**
     * 加密方法
     * <p>
     * AES/CBC/NoPadding (128)
     * AES/CBC/PKCS5Padding (128)
     * AES/ECB/NoPadding (128)
     * AES/ECB/PKCS5Padding (128)
     *
     * @param sSrc 明文
     * @return Base64编码的密文，失败时为空字符串
     */
    public static String encryptAES(String sSrc) {
        try {
            // 偏移量字符串必须是16位 当模式是CBC的时候必须设置偏移量
            IvParameterSpec iv = new IvParameterSpec(AES_IV.getBytes());
            SecretKeySpec keySpec = new SecretKeySpec(AES_KEY.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // 使用CBC模式，需要一个向量iv
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
            // The plaintext is encoded with bm, while the key and IV use the platform charset.
            // PKCS5 padding rounds the output up to whole 16-byte blocks: 5 bytes become 16, and
            // 16 bytes become 32.
            byte[] encrypted = cipher.doFinal(sSrc.getBytes(bm));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, a null sSrc included, is printed and turned into "" rather than thrown.
        return "";
    }


    //加密后把换行符和加号替换为@
    public static String getEncryString(String content) {
        String encryContent = AESUtils.encryptAES(content);
        // encryptAES signals failure with "", so failures leave this method returning null
        // instead.
        if (!StringUtils.isEmpty(encryContent)) {
            Pattern p = Pattern.compile("[\n+]");
            Matcher m = p.matcher(encryContent);
            // For example, "ab+c/d==" becomes "ab@c/d==".
            encryContent = m.replaceAll("@");
            encryContent = encryContent.trim();
            return encryContent;
        }
        return null;
    }
}
