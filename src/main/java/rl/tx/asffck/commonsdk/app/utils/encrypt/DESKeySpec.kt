/*
 * Encrypts a string with DES and returns the Base64 text; both the data and the key are encoded as
 * UTF-8.
 */
package rl.tx.asffck.commonsdk.app.utils.encrypt

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory

object DESKeySpec {
    /**
     * DES (ECB, PKCS5 padding) of data with the key's first 8 bytes, as Base64.
     */
    fun encryptMode(data: String, key: String): String {
        // DESKeySpec throws InvalidKeyException when the key encodes to fewer than 8 bytes, and it
        // ignores any bytes past the eighth.
        val secret = SecretKeyFactory.getInstance("DES").generateSecret(javax.crypto.spec.DESKeySpec(key.toByteArray()))
        val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secret)
        return Base64.getEncoder().encodeToString(cipher.doFinal(data.toByteArray()))
    }
}
