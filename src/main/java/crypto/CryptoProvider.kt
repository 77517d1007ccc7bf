/*
 * Puts the creation of nine JCA engine types behind one interface, so code that needs a digest,
 * cipher, signature or similar asks an implementation of it rather than the engines' static
 * factories.
 */
package crypto

import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory

/** Makes a new JCA engine instance for an algorithm name (security.CryptoFactory asks the default providers). */
interface CryptoProvider {
    fun createKeyFactory(algorithm: String): KeyFactory
    fun createSecureRandom(algorithm: String): SecureRandom
    /**
     * Takes a standard digest name such as "SHA-256"; what an unknown name does depends on the
     * implementation.
     */
    fun createMessageDigest(algorithm: String): MessageDigest
    fun createMac(algorithm: String): Mac
    fun createCipher(algorithm: String): Cipher
    fun createCertificateFactory(algorithm: String): CertificateFactory
    fun createAlgorithmParameters(algorithm: String): AlgorithmParameters
    fun createSignature(algorithm: String): Signature
    fun createSecretKeyFactory(algorithm: String): SecretKeyFactory
}
