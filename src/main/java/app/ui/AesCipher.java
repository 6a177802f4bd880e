package app.ui;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static String decrypt(String encryptedString, String secretKey) throws Exception {
        try {

            byte[] raw = Base64.decode(encryptedString, Base64.DEFAULT);

            // Create SecretKeySpec
            SecretKey skeySpec = new SecretKeySpec(secretKey.getBytes(), "AES");

            // Instantiate the cipher with AES
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

            cipher.init(Cipher.DECRYPT_MODE, skeySpec);

            byte[] decryptedByte = cipher.doFinal(raw);

            String decryptedString = new String(decryptedByte);

            return decryptedString;

        } catch (Exception e) {
            return null;
        }
    }

    public static String encrypt(String value, String key) {

        try {
            byte[] raw = key.getBytes();

            SecretKey skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(value.getBytes());

            return Base64.encodeToString(encrypted, Base64.NO_WRAP);

        } catch (Exception e) {
            return null;
        }
    }

}
