package app.crypto.asn1;

import i00.c1_2;
import i00.e_2;
import i00.f_2;
import i00.g1_2;
import i00.j1_2;
import i00.m_2;
import i00.o_2;
import i00.t0_2;
import i00.t_2;
import i00.v_2;

import java.math.BigInteger;

public class EcPublicKeyStructure
        extends o_2 {
    public v_2 sequence;

    public EcPublicKeyStructure(
            BigInteger key,
            t0_2 publicKey,
            e_2 parameters) {
        // Key bytes are produced without a length argument, unlike the private structure, which
        // sizes them from the order bit length.
        byte[] bytes = s30.b_2.c(key);

        f_2 v = new f_2(4);
        // Same element order as the private key sequence: version 1, key octets, then optional [0]
        // parameters and [1] public key.
        v.a(new m_2(1L));
        v.a(new c1_2(bytes));

        if (parameters != null) {
            v.a(new j1_2(true, 0, parameters));
        }

        if (publicKey != null) {
            v.a(new j1_2(true, 1, publicKey));
        }

        sequence = new g1_2(v);
    }

    @Override
    public t_2 b() {
        return sequence;
    }
}
