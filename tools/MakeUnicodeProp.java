/*
 * Visits every code point up to Character.MAX_CODE_POINT and skips unassigned ones and lone
 * surrogates. For each remaining one it stores the CATEGORY code, ORed with a compatibility flag,
 * in the UnicodeProperty. The table therefore follows the Unicode version of the JDK that runs the
 * tool. finishSet then closes the table, and Java serialization writes it.
 */
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.text.Normalizer;

import oracle.gss.util.UnicodeProperty;

/**
 * Writes src/main/resources/oracle/gss/util/data/unicodeprop.glb, the serialized UnicodeProperty
 * that XmlValidate reads, from the JDK's own Unicode data: each assigned code point's general
 * category, with bit 15 set where it has a compatibility decomposition. Supplementary code points
 * are keyed as their surrogate pairs, (high << 16) | low.
 *
 * Run from the project root after a build:
 *   java -cp target/classes tools/MakeUnicodeProp.java
 */
public class MakeUnicodeProp {
    /** UnicodeProperty's category code for each value of Character.getType. */
    static final short[] CATEGORY = {
        UnicodeProperty.CN, UnicodeProperty.LU, UnicodeProperty.LL, UnicodeProperty.LT, UnicodeProperty.LM,
        UnicodeProperty.LO, UnicodeProperty.MN, UnicodeProperty.ME, UnicodeProperty.MC, UnicodeProperty.ND,
        UnicodeProperty.NL, UnicodeProperty.NO, UnicodeProperty.ZS, UnicodeProperty.ZL, UnicodeProperty.ZP,
        UnicodeProperty.CC, UnicodeProperty.CF, UnicodeProperty.CN, UnicodeProperty.CO, UnicodeProperty.CS,
        UnicodeProperty.PD, UnicodeProperty.PS, UnicodeProperty.PE, UnicodeProperty.PC, UnicodeProperty.PO,
        UnicodeProperty.SM, UnicodeProperty.SC, UnicodeProperty.SK, UnicodeProperty.SO, UnicodeProperty.PI,
        UnicodeProperty.PF,
    };

    public static void main(String[] args) throws Exception {
        UnicodeProperty property = new UnicodeProperty();
        for (int cp = 0; cp <= Character.MAX_CODE_POINT; cp++) {
            int type = Character.getType(cp);
            // Lone surrogate code points get no entry, and supplementary characters appear only
            // under their pair keys.
            if (type == Character.UNASSIGNED || type == Character.SURROGATE) {
                continue;
            }
            String s = new String(Character.toChars(cp));
            // NFKD adds compatibility mappings to NFD's canonical ones, so the two forms differ
            // only where such a mapping applies. For example, U+FB01 becomes "fi" under NFKD but
            // stays whole under NFD, which sets the flag.
            boolean compatibility = !Normalizer.normalize(s, Normalizer.Form.NFKD)
                    .equals(Normalizer.normalize(s, Normalizer.Form.NFD));
            // For U+1F600 the pair is D83D DE00, so the key is 0xD83DDE00, which is a negative
            // int.
            int key = cp <= 0xFFFF ? cp : (Character.highSurrogate(cp) << 16) | Character.lowSurrogate(cp);
            // CATEGORY is indexed by getType, which never returns 17, so that slot is only filler.
            // The flag stays separable only while category codes stay below 0x8000.
            property.setData(key, CATEGORY[type] | (compatibility ? 0x8000 : 0), true);
        }
        // Called once, after the last setData and before the object is written.
        property.finishSet();
        // The path is relative, so the tool must run from the project root, and the folder must
        // already exist.
        try (ObjectOutputStream out = new ObjectOutputStream(
                new FileOutputStream("src/main/resources/oracle/gss/util/data/unicodeprop.glb"))) {
            out.writeObject(property);
        }
    }
}
