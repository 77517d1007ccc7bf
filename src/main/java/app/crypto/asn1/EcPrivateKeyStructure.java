package app.crypto.asn1;

import i00.c0_2;
import i00.c1_2;
import i00.e_2;
import i00.f_2;
import i00.g1_2;
import i00.j1_2;
import i00.m_2;
import i00.o_2;
import i00.q_2;
import i00.t0_2;
import i00.t_2;
import i00.v_2;

import java.math.BigInteger;
import java.util.Enumeration;

public class EcPrivateKeyStructure
        extends o_2 {
    public v_2 sequence;

    public EcPrivateKeyStructure(v_2 sequence) {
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
            t0_2 publicKey,
            e_2 parameters) {
        // Rounds the order bit length up to whole bytes: 256 bits gives 32, and 521 bits gives 66.
        byte[] bytes = s30.b_2.b((orderBitLength + 7) / 8, key);

        f_2 v = new f_2(4);
        // Version 1 comes first, then the key octets. getPrivateKey relies on the key sitting at
        // index 1.
        v.a(new m_2(1L));
        v.a(new c1_2(bytes));

        // Each optional field is added only when non-null, so the sequence holds two to four
        // elements.
        if (parameters != null) {
            v.a(new j1_2(true, 0, parameters));
        }

        if (publicKey != null) {
            v.a(new j1_2(true, 1, publicKey));
        }

        sequence = new g1_2(v);
    }

    /**
     * Returns the instance unchanged if already wrapped, parses any other non-null object, and
     * maps null to null.
     */
    public static EcPrivateKeyStructure getInstance(Object o) {
        if (o instanceof EcPrivateKeyStructure) {
            return (EcPrivateKeyStructure) o;
        }
        if (o != null) {
            return new EcPrivateKeyStructure(v_2.u(o));
        }

        return null;
    }

    public BigInteger getPrivateKey() {
        q_2 octets = (q_2) sequence.w(1);

        // Signum 1 reads the octets as unsigned, so a leading high bit never yields a negative
        // key.
        return new BigInteger(1, octets.c);
    }

    public t0_2 getPublicKey() {
        // Null when the sequence has no [1] element.
        return (t0_2) getTaggedObject(1);
    }

    public final t_2 getTaggedObject(int tagNo) {
        Enumeration e = sequence.x();
        e_2 o;

        // Returns the first tagged element whose tag number equals tagNo, or null when none does.
        while (e.hasMoreElements()) {
            o = (e_2) e.nextElement();

            if (o instanceof c0_2) {
                c0_2 tag = (c0_2) o;
                if (tag.c == tagNo) {
                    return tag.u();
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
    public t_2 b() {
        return sequence;
    }
}
