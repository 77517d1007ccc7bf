/*
 * Creates standard JCA security objects by passing the algorithm name to each class's getInstance,
 * so a subclass can override any single factory method. It also implements TimeSource with a fixed
 * zero for the remaining time.
 */
package security

import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory

import crypto.CryptoProvider
import model.FloatTarget

open class CryptoFactory : TimeSource, CryptoProvider {
    /**
     * Each create method returns a new object per call. When no installed provider supports the
     * name, it throws that class's checked exception: NoSuchAlgorithmException,
     * NoSuchPaddingException for ciphers, or CertificateException for certificate factories.
     */
    override fun createKeyFactory(algorithm: String): KeyFactory {
        return KeyFactory.getInstance(algorithm)
    }

    override fun createSecureRandom(algorithm: String): SecureRandom {
        return SecureRandom.getInstance(algorithm)
    }

    override fun createMessageDigest(algorithm: String): MessageDigest {
        return MessageDigest.getInstance(algorithm)
    }

    override fun createMac(algorithm: String): Mac {
        return Mac.getInstance(algorithm)
    }

    override fun createCipher(algorithm: String): Cipher {
        return Cipher.getInstance(algorithm)
    }

    override fun createCertificateFactory(algorithm: String): CertificateFactory {
        return CertificateFactory.getInstance(algorithm)
    }

    override fun createAlgorithmParameters(algorithm: String): AlgorithmParameters {
        return AlgorithmParameters.getInstance(algorithm)
    }

    override fun createSignature(algorithm: String): Signature {
        return Signature.getInstance(algorithm)
    }

    override fun createSecretKeyFactory(algorithm: String): SecretKeyFactory {
        return SecretKeyFactory.getInstance(algorithm)
    }

    /**
     * Both values are constant zero, unlike DeadlineTimeSource, which derives them from a
     * deadline.
     */
    override val remainingNanos: Long = 0
    override val remainingMillis: Long = 0

    open fun setValues(target: FloatTarget, first: Float, second: Float, third: Float) {
        throw NullPointerException()
    }

}
