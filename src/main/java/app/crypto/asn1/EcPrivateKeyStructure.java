/*
 * Wraps the ASN.1 SEQUENCE of an EC private key. It can wrap a parsed sequence, or build one from
 * a scalar, an optional public key and optional parameters. The getters read back the scalar at
 * position 1 and the tagged parts, and toASN1Primitive returns the stored sequence unchanged.
 */
package app.crypto.asn1;

import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

import java.math.BigInteger;
import java.util.Enumeration;

public class EcPrivateKeyStructure
        extends ASN1Object {
    /**
     * Position 0 is the version and position 1 the private-key octets; the optional tagged
     * elements follow.
     */
    public ASN1Sequence sequence;

    public EcPrivateKeyStructure(ASN1Sequence sequence) {
        this.sequence = sequence;
    }

    /**
     * EcPrivateKey ::= SEQUENCE {
     * version INTEGER { ecPrivkeyVer1(1) } (ecPrivkeyVer1),
     * privateKey OCTET STRING,
     * parameters [0] EXPLICIT Parameters OPTIONAL,
     * publicKey [1] EXPLICIT BIT STRING OPTIONAL
     * }
     */
    public EcPrivateKeyStructure(
            int orderBitLength,
            BigInteger key,
            ASN1BitString publicKey,
            ASN1Encodable parameters) {
        // The scalar is left-padded with zeros to a fixed byte length. For example, a 256-bit
        // order gives 32 bytes and a 521-bit order gives (521+7)/8 = 66 bytes.
        byte[] bytes = org.bouncycastle.util.BigIntegers.asUnsignedByteArray((orderBitLength + 7) / 8, key);

        ASN1EncodableVector v = new ASN1EncodableVector(4);
        v.add(new ASN1Integer(1L));
        v.add(new DEROctetString(bytes));

        // Parameters go in before the public key, so the tags appear in the order [0] then [1].
        if (parameters != null) {
            v.add(new DERTaggedObject(true, 0, parameters));
        }

        if (publicKey != null) {
            v.add(new DERTaggedObject(true, 1, publicKey));
        }

        sequence = new DERSequence(v);
    }

    /**
     * An existing instance is returned as is and any other non-null object is parsed as a
     * sequence; null gives null.
     */
    public static EcPrivateKeyStructure getInstance(Object o) {
        if (o instanceof EcPrivateKeyStructure) {
            return (EcPrivateKeyStructure) o;
        }
        if (o != null) {
            return new EcPrivateKeyStructure(ASN1Sequence.getInstance(o));
        }

        return null;
    }

    public BigInteger getPrivateKey() {
        ASN1OctetString octets = (ASN1OctetString) sequence.getObjectAt(1);

        // Signum 1 reads the octets as unsigned, so a first byte of 0x80 or more still gives a
        // positive key.
        return new BigInteger(1, octets.getOctets());
    }

    public ASN1BitString getPublicKey() {
        return (ASN1BitString) getTaggedObject(1);
    }

    /**
     * Scans every element and returns the explicit content of the first tagged object with this
     * number. It returns null when none matches, so getPublicKey is null when tag [1] is absent.
     */
    public final ASN1Primitive getTaggedObject(int tagNo) {
        Enumeration e = sequence.getObjects();
        ASN1Encodable o;

        while (e.hasMoreElements()) {
            o = (ASN1Encodable) e.nextElement();

            if (o instanceof ASN1TaggedObject) {
                ASN1TaggedObject tag = (ASN1TaggedObject) o;
                if (tag.getTagNo() == tagNo) {
                    return tag.getExplicitBaseObject().toASN1Primitive();
                }
            }
        }

        return null;
    }

    /**
     * EcPrivateKey ::= SEQUENCE {
     * version INTEGER { ecPrivkeyVer1(1) } (ecPrivkeyVer1),
     * privateKey OCTET STRING,
     * parameters [0] EXPLICIT Parameters OPTIONAL,
     * publicKey [1] EXPLICIT BIT STRING OPTIONAL
     * }
     */
    @Override
    public ASN1Primitive toASN1Primitive() {
        return sequence;
    }
}
