/*
 * Checks XmlValidate's escaping of SQL names into XML names and back, and its XML character
 * classes, using the data a plain constructor loads. both() asserts the escape in the given mode
 * and that unescaping gives the SQL name back. Escapes have the form _xHHHH_ with the UTF-16 code,
 * or _xHHHHHHHH_ for a surrogate pair.
 */
package oracle.gss.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** XmlValidate as a caller constructs it, on the shipped unicodeprop.glb. */
public class XmlValidateTest {
    final XmlValidate xml = new XmlValidate();

    void both(String sql, short mode, String name) {
        assertEquals(name, xml.SqlToXmlName(sql, mode));
        assertEquals(sql, xml.XmlToSqlName(name));
    }

    @Test
    public void namesConvertBothWays() {
        both("Caf\u00e9_\u65e5\u672c", XmlValidate.PARTIAL_ESCAPE, "Caf\u00e9_\u65e5\u672c");
        // A digit cannot start a name and a space never fits, so "1st hole" becomes
        // _x0031_st_x0020_hole.
        both("1st hole", XmlValidate.PARTIAL_ESCAPE, "_x0031_st_x0020_hole");
        // Partial escaping changes only a leading colon, while full escaping changes every colon.
        both(":tee:box", XmlValidate.PARTIAL_ESCAPE, "_x003A_tee:box");
        both(":tee:box", XmlValidate.FULL_ESCAPE, "_x003A_tee_x003A_box");
        both("xmlTag", XmlValidate.PARTIAL_ESCAPE, "xmlTag");
        // With full escaping, a name starting with "Xml" is prefixed with _xFFFF_, while partial
        // escaping leaves "xmlTag" as it is.
        both("XmlTag", XmlValidate.FULL_ESCAPE, "_xFFFF_XmlTag");
        // An underscore followed by x is escaped as _x005F_, so that unescaping cannot read it as
        // the start of an escape.
        both("_xy", XmlValidate.PARTIAL_ESCAPE, "_x005F_xy");
        both("\ufb01le", XmlValidate.PARTIAL_ESCAPE, "_xFB01_le");
        both("a\u0301\u0660", XmlValidate.PARTIAL_ESCAPE, "a\u0301\u0660");
        both("\u0660a", XmlValidate.PARTIAL_ESCAPE, "_x0660_a");
        both("\ud835\udc00x", XmlValidate.PARTIAL_ESCAPE, "_xD835DC00_x");
        // Text that is not a complete _xHHHH_ sequence is left as it is when unescaping.
        assertEquals("_x12G", xml.XmlToSqlName("_x12G"));
        both("coord_x", XmlValidate.PARTIAL_ESCAPE, "coord_x");
        assertEquals("ab_x12", xml.XmlToSqlName("ab_x12"));
        both("tee_x_box", XmlValidate.PARTIAL_ESCAPE, "tee_x_box");
    }

    @Test
    public void characterClasses() {
        assertTrue(xml.isLetter(0xE9));
        assertTrue(xml.isLetter(0x4E00));
        assertFalse(xml.isLetter(0x20AC));
        assertTrue(xml.isDigit(0x0661));
        assertFalse(xml.isDigit(0x00B2));
        assertTrue(xml.isCombiningChar(0x0301));
        assertFalse(xml.isCombiningChar(0x0041));
        assertTrue(xml.isExtender(0x00B7));
        assertFalse(xml.isExtender(0x002E));
        assertTrue(xml.isCompatibility(0xFB01));
        assertTrue(xml.isCompatibility(0xF900));
        assertFalse(xml.isCompatibility(0x00E9));
        // Supplementary characters are given as a packed surrogate pair, in the same form as
        // UnicodeProperty uses.
        assertTrue(xml.isLetter(0xD835DC00));
        assertFalse(xml.isLetter(0xD83DDE00));
    }
}
