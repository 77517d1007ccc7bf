/*
 * Builds the same version, octets and optional [0] and [1] SEQUENCE as the private-key structure,
 * and returns it from toASN1Primitive. The scalar is encoded with its minimal unsigned length
 * instead of a fixed one, and the structure can't be parsed back.
 */
package app.crypto.asn1;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

import java.math.BigInteger;

public class EcPublicKeyStructure
        extends ASN1Object {
    public ASN1Sequence sequence;

    public EcPublicKeyStructure(
            BigInteger key,
            ASN1BitString publicKey,
            ASN1Encodable parameters) {
        // With no target length, a key whose top byte is zero encodes shorter. For example, a
        // 256-bit order can yield 31 octets here, where the private-key structure pads to 32.
        byte[] bytes = org.bouncycastle.util.BigIntegers.asUnsignedByteArray(key);

        ASN1EncodableVector v = new ASN1EncodableVector(4);
        v.add(new ASN1Integer(1L));
        v.add(new DEROctetString(bytes));

        if (parameters != null) {
            v.add(new DERTaggedObject(true, 0, parameters));
        }

        if (publicKey != null) {
            v.add(new DERTaggedObject(true, 1, publicKey));
        }

        sequence = new DERSequence(v);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return sequence;
    }
}
