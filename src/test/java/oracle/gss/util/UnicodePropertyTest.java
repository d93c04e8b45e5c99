/*
 * Fills a UnicodeProperty point by point and closes it with finishSet. It then round-trips the
 * object through Java serialization and checks lookups on the copy. Each value given to setData
 * holds the category in its low byte and the bidi value from bit 8 up, and 0x8000 marks a
 * compatibility character. Supplementary characters are passed as their surrogate pair packed into
 * one int, such as 0xD835DC00.
 */
package oracle.gss.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class UnicodePropertyTest {

    @Test
    public void pointsKeepTheirCategoryAndBidiValues() throws Exception {
        UnicodeProperty property = new UnicodeProperty();
        property.setData(0x41, UnicodeProperty.LU | (1 << 8), true);
        property.setData(0x42, UnicodeProperty.LU | (1 << 8), true);
        property.setData(0x61, UnicodeProperty.LL | (1 << 8), true);
        // 0x141 and 0x142 form a block equal to the one of 0x41 and 0x42, which it then shares
        property.setData(0x141, UnicodeProperty.LU | (1 << 8), true);
        property.setData(0x142, UnicodeProperty.LU | (1 << 8), true);
        // For example, ND | (5 << 8) must come back as category ND and bidi value 5.
        property.setData(0x661, UnicodeProperty.ND | (5 << 8), true);
        property.setData(0xFB01, UnicodeProperty.LL | 0x8000, true);
        property.setData(0xD835DC00, UnicodeProperty.LU | (1 << 8), true);
        property.setData(0xD83DDE00, UnicodeProperty.SO | (10 << 8), true);
        // getData already works before finishSet.
        assertEquals(UnicodeProperty.ND, property.getData(0x661) & 0xFF);
        // finishSet runs before serializing, so the copy holds the finished tables.
        property.finishSet();

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(property);
        property = (UnicodeProperty) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals(UnicodeProperty.LU, property.getProperties(0x41, UnicodeProperty.CLASSIFICATION));
        assertEquals(UnicodeProperty.LL, property.getProperties(0x61, UnicodeProperty.CLASSIFICATION));
        assertEquals(UnicodeProperty.LU, property.getProperties(0x142, UnicodeProperty.CLASSIFICATION));
        assertEquals(UnicodeProperty.ND, property.getProperties(0x661, UnicodeProperty.CLASSIFICATION));
        assertEquals(5, property.getProperties(0x661, UnicodeProperty.BIDICATEGORY));
        // Points never set, including a lone high surrogate 0xD835, read as 0.
        assertEquals(0, property.getProperties(0x43));
        assertEquals(0, property.getProperties(0xD835));
        assertEquals(UnicodeProperty.LU, property.getProperties(0xD835DC00, UnicodeProperty.CLASSIFICATION));
        assertEquals(UnicodeProperty.SO, property.getProperties(0xD83DDE00, UnicodeProperty.CLASSIFICATION));
        assertEquals(10, property.getProperties(0xD83DDE00, UnicodeProperty.BIDICATEGORY));
        // The next supplementary point after one that was set still reads as 0.
        assertEquals(0, property.getProperties(0xD83DDE01));
        assertTrue(property.isCompatibility(0xFB01));
        // 0xFA00 was never set yet counts as compatible, so compatibility does not come only from
        // the 0x8000 bit.
        assertTrue(property.isCompatibility(0xFA00));
        assertFalse(property.isCompatibility(0x41));
    }
}
