/*
 * Builds two small boot tables with BootBuilder before the tests run and moves them into
 * target/test-classes/oracle/gss/util/data as lx0boot.glb and lx1boot.glb, then checks JNLS
 * lookups for character sets, languages and territories. The tables overlap on TSTBOOT (901 in
 * lx0, 902 in lx1), and the test expects 902, with 902 mapping back to the name. The tables are
 * deleted after the class, so later test classes don't see them.
 */
package oracle.gss.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import oracle.gss.util.CharConvBuilder.BootBuilder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** JNLS lookups, with boot tables that BootBuilder wrote put on the class path. */
public class JnlsTest {
    static final File DATA = new File("target/test-classes/oracle/gss/util/data");

    static void boot(String definitions, String name) throws Exception {
        File ldf = File.createTempFile("boot", ".ldf");
        // BootBuilder only reads ids from lines between the CHARACTER_SET and
        // LINGUISTIC_DEFINITION headers, so the given "NAME id" lines are wrapped in them.
        Files.write(ldf.toPath(), ("CHARACTER_SET\n" + definitions + "LINGUISTIC_DEFINITION\n").getBytes(StandardCharsets.ISO_8859_1));
        File dir = Files.createTempDirectory("boot").toFile();
        try (FileInputStream in = new FileInputStream(ldf)) {
            new BootBuilder(dir.getPath() + "/", null, true, in);
        }
        DATA.mkdirs();
        // BootBuilder always names its output lx0boot.glb, so the file is moved to the name
        // wanted. Files.move throws if that name is already present, for example when an earlier
        // run was stopped before the cleanup.
        Files.move(new File(dir, "lx0boot.glb").toPath(), new File(DATA, name).toPath());
    }

    @BeforeClass
    public static void bootTables() throws Exception {
        boot("TSTBOOT 901\nTSTBASE 903\nWE8ISO8859P1 904\n", "lx0boot.glb");
        boot("TSTBOOT 902\n", "lx1boot.glb");
    }

    @AfterClass
    public static void removeBootTables() {
        new File(DATA, "lx0boot.glb").delete();
        new File(DATA, "lx1boot.glb").delete();
    }

    @Test
    public void characterSetIdsMergeTheBootTables() {
        // Name lookups ignore case ("al32utf8", "tstboot"), and ids not in the boot tables, such
        // as 873, still resolve.
        assertEquals(873, JNLS.getCharsetID("al32utf8"));
        assertEquals(-1, JNLS.getCharsetID("NOSUCHSET"));
        assertEquals(903, JNLS.getCharsetID("TSTBASE"));
        assertEquals(902, JNLS.getCharsetID("tstboot"));
        assertEquals(904, JNLS.getCharsetID("WE8ISO8859P1"));
        assertEquals("TSTBOOT", JNLS.getCharset(902));
        assertEquals("JA16SJIS", JNLS.getCharset(832));
        // 31 is the id the test expects for the Arabic language, not for a character set, so the
        // charset lookup gives null.
        assertNull(JNLS.getCharset(31));
        assertNull(JNLS.getCharset(123456));
    }

    @Test
    public void languagesAndTerritories() {
        assertTrue(Arrays.asList(JNLS.getAllLanguage()).contains("CANADIAN FRENCH"));
        assertTrue(Arrays.asList(JNLS.getAllTerritory()).contains("HONG KONG"));
        // Language names also match in any case.
        assertEquals("CANADA", JNLS.getTerritory("Canadian French"));
        assertEquals("INDIA", JNLS.getTerritory("hindi"));
        assertNull(JNLS.getTerritory("KLINGON"));
        assertEquals("WE8ISO8859P1", JNLS.getCharset("german"));
        assertEquals(31, JNLS.getLangID("Arabic"));
        assertEquals(-1, JNLS.getLangID("KLINGON"));
        // Only direction values are checked: HEBREW gives 1, while JAPANESE and the id 47 give 0.
        assertEquals(1, JNLS.getLangDirection(JNLS.getLangID("HEBREW")));
        assertEquals(0, JNLS.getLangDirection(JNLS.getLangID("JAPANESE")));
        assertEquals(0, JNLS.getLangDirection(47));
    }

    @Test
    public void characterSetLists() {
        // The platform argument changes the first proposed set: "unix" gives WE8ISO8859P1 and
        // "Windows" gives WE8MSWIN1252. Index 1 holds a second list, AL16UTF16 and UTF8 in the
        // mixed case.
        String[] english = JNLS.getCommonCharsets(new String[] {"AMERICAN", "GERMAN"}, "unix")[0];
        assertEquals("WE8ISO8859P1", english[0]);
        assertEquals("WE8MSWIN1252", JNLS.getCommonCharsets(new String[] {"AMERICAN", "GERMAN"}, "Windows")[0][0]);
        assertEquals("JA16EUC", JNLS.getCommonCharsets(new String[] {"AMERICAN", "JAPANESE"}, "unix")[0][0]);
        String[][] mixed = JNLS.getCommonCharsets(new String[] {"GERMAN", "POLISH"}, "unix");
        assertTrue(Arrays.asList(mixed[0]).contains("AL32UTF8"));
        assertArrayEquals(new String[] {"AL16UTF16", "UTF8"}, mixed[1]);
        assertTrue(Arrays.asList(JNLS.getAllCharset()).contains("JA16SJIS"));
        assertTrue(Arrays.asList(JNLS.getAsciiCharset()).contains("AL32UTF8"));
        assertTrue(Arrays.asList(JNLS.getEbcdicCharset()).contains("WE8EBCDIC37"));
        assertTrue(Arrays.asList(JNLS.getFixedCharset()).contains("AL16UTF16"));
        assertArrayEquals(new String[] {"UTF8", "AL16UTF16"}, JNLS.getNationalCharset());
        assertTrue(Arrays.asList(JNLS.getStorageCharset()).contains("AL32UTF8"));
    }
}
