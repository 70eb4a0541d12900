/*
 * Encrypts and decrypts strings with DES, using one SecretKey built in the constructor and
 * carrying the ciphertext as Base64 text. encrypt and decrypt each build a fresh Cipher on every
 * call, so no cipher state is kept between calls. Both print any exception and return an empty
 * string instead of throwing.
 */
package app.ui.filters;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {

    public DESKeySpec keySpec = null;
    public SecretKeyFactory keyFactory = null;
    public SecretKey secretKey = null;

    public DesCipher()
    {
        // Any failure here is only printed, and the fields not yet assigned stay null.
        try {
            keySpec = new DESKeySpec("".getBytes(StandardCharsets.UTF_8));
            keyFactory = SecretKeyFactory.getInstance("DES");
            secretKey = keyFactory.generateSecret(keySpec);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public String encrypt(String expression)
    {
        String encrypted = "";

        try {

            byte[] cleartext = expression.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            encrypted = Base64.encodeToString(cipher.doFinal(cleartext), Base64.DEFAULT);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return encrypted;
    }

    public String decrypt(String encrypted)
    {
        // An empty array is the fallback, so a failed decryption yields "" rather than null.
        byte[] decrypted = new byte[0];

        try {

            byte[] encrypted_bytes = Base64.decode(encrypted, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            decrypted = cipher.doFinal(encrypted_bytes);

        }
        catch (Exception e)
        {

            e.printStackTrace();
        }

        return new String(decrypted);
    }



    /**
     * An empty input returns null without decrypting, and a null input throws at isEmpty.
     */
    public String decryptIfPresent(String password) {
        String ret_password = null;
        if (!password.isEmpty())
            ret_password = this.decrypt(password);

        return ret_password;
    }
}
