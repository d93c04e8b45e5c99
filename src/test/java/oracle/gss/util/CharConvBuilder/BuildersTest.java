/*
 * Runs each character-converter builder on a sample data file and compares the serialized
 * converter it writes with the pairs read straight from that file. builders() gives one lambda per
 * kind, and each call makes a new builder. buildSingle builds into a fresh temporary folder,
 * expects exactly one file and deserializes it. block and mappings turn the file text and the
 * converter into sorted sets of decimal "code:unicode" strings, so the two compare with equals.
 * Zip builds and addCharIDtoCustomZip register ids in gss_custom.zip in the working directory, and
 * removeCustomZip deletes that file after every test.
 */
package oracle.gss.util.CharConvBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.sql.ConverterArchive;
import oracle.sql.converter.CharacterConverter;
import oracle.sql.converter.CharacterConverterSJIS;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each converter builder, run from its caller's side on the character data files under charsets/. */
public class BuildersTest {

    /**
     * Has the same signature as buildGLB on every builder class, so the tests can loop over them.
     * The arguments are the earlier converter or null, then a folder, zip path and data file. The
     * tests pass either a folder with singleArchive true or a zip path with false.
     */
    interface Builder {
        void buildGLB(CharacterConverter old, String dir, String zip, String file, boolean singleArchive) throws IOException;
    }

    /** A new builder for each build, with the data file it is tried on. */
    static Object[][] builders() {
        // Keep this order: other tests pick entries by index (0 one-byte, 4 ZHT EUC, 5 GB18030),
        // and dataTypeParserTellsTheConverterType pairs index i with its expected type id.
        return new Object[][] {
            {"1byte", (Builder) (o, d, z, f, s) -> new CharConv1ByteBuilder().buildGLB(o, d, z, f, s)},
            {"12byte", (Builder) (o, d, z, f, s) -> new CharConv12ByteBuilder().buildGLB(o, d, z, f, s)},
            {"jaeuc", (Builder) (o, d, z, f, s) -> new CharConvJAEUCBuilder().buildGLB(o, d, z, f, s)},
            {"lcfixed", (Builder) (o, d, z, f, s) -> new CharConvLCFixedBuilder().buildGLB(o, d, z, f, s)},
            {"zhteuc", (Builder) (o, d, z, f, s) -> new CharConvZHTEUCBuilder().buildGLB(o, d, z, f, s)},
            {"gb18030", (Builder) (o, d, z, f, s) -> new CharConvGB18030Builder().buildGLB(o, d, z, f, s)},
        };
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void removeCustomZip() {
        // The file sits in the working directory, not in tmp, so ids registered by one test would
        // otherwise remain for the next.
        new File("gss_custom.zip").delete();
    }

    static String data(String name) {
        // For example, "1byte" gives src/test/resources/charsets/1byte.txt. The path is relative,
        // so the tests must run from the project root.
        return "src/test/resources/charsets/" + name + ".txt";
    }

    /** The "code:unicode" pairs of a block of a data file. */
    static Set<String> block(String file, String keyword) throws IOException {
        // ISO-8859-1 maps every byte to one char, so any file content reads without a decoding
        // error.
        String text = new String(Files.readAllBytes(Path.of(file)), StandardCharsets.ISO_8859_1);
        int start = text.indexOf(keyword);
        Set<String> pairs = new TreeSet<>();
        // A keyword missing from the file gives an empty set, so a containsAll check against it
        // always passes.
        if (start < 0) {
            return pairs;
        }
        // Only the text from the first occurrence of keyword up to the next '}' is scanned, and
        // substring throws if no '}' follows. Pairs need exactly "0x.. : 0x.." with single spaces,
        // and anything else is skipped.
        Matcher m = Pattern.compile("0x(\\w+) : 0x(\\w+)").matcher(text.substring(start, text.indexOf('}', start)));
        while (m.find()) {
            // Parsing as long lets four-byte codes above Integer.MAX_VALUE, such as 0x8EA1A1A1,
            // parse without error. The int cast keeps their bits and gives a negative number. For
            // example, "0x41 : 0x0041" becomes "65:65".
            pairs.add((int) Long.parseLong(m.group(1), 16) + ":" + (int) Long.parseLong(m.group(2), 16));
        }
        return pairs;
    }

    static Set<String> mappings(CharacterConverter converter) {
        Vector<int[]> v = new Vector<>();
        // The comparisons with block only pass if each vector entry holds the character-set code
        // first and the Unicode value second.
        converter.extractCodepoints(v);
        Set<String> pairs = new TreeSet<>();
        for (int[] pair : v) {
            pairs.add(pair[0] + ":" + pair[1]);
        }
        return pairs;
    }

    static Set<String> extras(CharacterConverter converter) {
        Set<String> pairs = new TreeSet<>();
        // The SJIS test shows rows as unicode then code: 0x301C mapped to 0x8160 appears as
        // "12316:33120".
        for (int[] row : converter.extraUnicodeToOracleMapping) {
            pairs.add(row[0] + ":" + row[1]);
        }
        return pairs;
    }

    CharacterConverter buildSingle(Builder builder, CharacterConverter old, String file) throws Exception {
        // A fresh folder for each build makes the file count below cover only this build's output.
        String dir = tmp.newFolder().getPath() + "/";
        builder.buildGLB(old, dir, null, file, true);
        File[] written = new File(dir).listFiles();
        // A build that fails writes nothing, so it fails here with zero files.
        assertEquals(1, written.length);
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(written[0]))) {
            return (CharacterConverter) in.readObject();
        }
    }

    @Test
    public void eachBuilderWritesTheFilesMappingsInBothArchiveForms() throws Exception {
        // Each kind is built twice, once as a lone .glb file and once into a zip, and both results
        // must hold exactly the file's character_data pairs.
        for (Object[] b : builders()) {
            String file = data((String) b[0]);
            CharacterConverter single = buildSingle((Builder) b[1], null, file);
            assertEquals(file, block(file, "character_data"), mappings(single));
            // The check uses containsAll rather than equals, so the converter may hold more extra
            // mappings than the file lists.
            assertTrue(file, extras(single).containsAll(block(file, "replacement_chars")));

            String zip = tmp.getRoot() + "/" + b[0] + ".zip";
            ((Builder) b[1]).buildGLB(null, null, zip, file, false);
            // Both builds read the same file, so the entry name inside the zip comes from the id
            // of the converter built as a single file.
            CharacterConverter zipped = (CharacterConverter) new ConverterArchive().readObj(zip,
                    "/oracle/sql/converter_xcharset/" + CharConvBuilder.formatCharConvClassName(single.m_oracleId) + ".glb");
            assertEquals(file, block(file, "character_data"), mappings(zipped));
            Hashtable<?, ?> registered = (Hashtable<?, ?>) new ConverterArchive().readObj("gss_custom.zip", "oracle/gss/util/data/lx1boot.glb");
            // The boot table stores ids as strings, so containsValue is given the string form.
            assertTrue(registered.containsValue(String.valueOf(single.m_oracleId)));
        }
    }

    @Test
    public void aBuildGivenAnEarlierConverterKeepsItsMappingsAndReplacements() throws Exception {
        for (Object[] b : builders()) {
            String file = data((String) b[0]);
            // The second file, extend1 for the one-byte kind and extend for all others, is built
            // on top of the converter from the first.
            String more = data(b[0].equals("1byte") ? "extend1" : "extend");
            CharacterConverter old = buildSingle((Builder) b[1], null, file);
            CharacterConverter extended = buildSingle((Builder) b[1], old, more);
            // The mappings should be the union of both files' character_data pairs, and the
            // representation flags should stay those of the earlier converter.
            Set<String> expected = block(file, "character_data");
            expected.addAll(block(more, "character_data"));
            assertEquals(file, expected, mappings(extended));
            assertEquals(file, old.getUCS2CharRep(), extended.getUCS2CharRep());
            assertEquals(file, old.getOraChar2ByteRep(), extended.getOraChar2ByteRep());
            assertTrue(file, extras(extended).containsAll(block(file, "replacement_chars")));
        }
    }

    @Test
    public void fileWithoutNameOrIdOrWithABrokenBlockWritesNothing() throws Exception {
        // The three files lack, in turn, a name, an id, and the colon in the second pair. Every
        // builder must write no file for any of them.
        String[] bad = {
            "id = 1009\ncharacter_data = { 0x41 : 0x0041 }\n",
            "name = \"NOID\"\ncharacter_data = { 0x41 : 0x0041 }\n",
            "name = \"BROKEN\"\nid = 1010\ncharacter_data = { 0x41 : 0x0041, 0x42 0x0042 }\n",
        };
        for (String text : bad) {
            File file = tmp.newFile();
            Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
            for (Object[] b : builders()) {
                File dir = tmp.newFolder();
                ((Builder) b[1]).buildGLB(null, dir.getPath() + "/", null, file.getPath(), true);
                assertEquals(text + b[0], 0, dir.list().length);
            }
        }
        String[][] tooBig = {{"0x100", "1byte"}, {"0x81308130", "1byte"}, {"0x81308130", "gb18030"}};
        for (String[] code : tooBig) {
            File tooWide = tmp.newFile();
            Files.write(tooWide.toPath(), ("name = \"WIDE\"\nid = 1011\ncharacter_data = { 0x41 : 0x0041, " + code[0] + " : 0x0080 }\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            File dir = tmp.newFolder();
            Builder builder = (Builder) builders()[code[1].equals("1byte") ? 0 : 5][1];
            builder.buildGLB(null, dir.getPath() + "/", null, tooWide.getPath(), true);
            assertEquals(code[0] + code[1], 0, dir.list().length);
        }
    }

    @Test
    public void aQuotedSectionNameMatchesInAnyCase() throws Exception {
        File file = tmp.newFile();
        // The quoted and mixed-case "Character_Data" must still be read as the character_data
        // block, here giving "65:65".
        Files.write(file.toPath(), "name = \"CASED\"\nid = 1013\n\"Character_Data\" = { 0x41 : 0x0041 }\n"
                .getBytes(StandardCharsets.ISO_8859_1));
        assertEquals(Set.of("65:65"), mappings(buildSingle((Builder) builders()[0][1], null, file.getPath())));
    }

    @Test
    public void sjisSetterKeepsTheFirstCodeOfAUnicodeMappedTwice() throws Exception {
        CharacterConverterSJIS sjis = new CharacterConverterSJIS();
        // Two codes are set for the same Unicode value, and finish runs before the extra mappings
        // are read. The expected single row 0x301C to 0x8160 shows that the first code is kept.
        SJISMapSetter setter = new SJISMapSetter(sjis, 1, 0x3000, 0);
        setter.set(0x8160, 0x301C);
        setter.set(0x8161, 0x301C);
        setter.finish();
        assertEquals(Set.of("12316:33120"), extras(sjis));
    }

    @Test
    public void zhtEucTakesFourLeadingCodesBesideTheOneAndTwoByteCodes() throws Exception {
        String text = "name = \"TST4LEAD\"\nid = 1012\nflags = { ascii }\ncharacter_data = { 0x41 : 0x0041, 0xA4A1 : 0x4E00,"
                + " 0x8EA1A1A1 : 0x4E01, 0x8EA2A1A1 : 0x4E02, 0x8EA3A1A1 : 0x4E03, 0x8EA4A1A1 : 0x4E04 }\n";
        // The four-byte codes use the lead bytes 8E A1 to 8E A4. DataTypeParser gives type 5 for
        // them, the same id as the zhteuc sample, and the ZHT EUC builder must keep all six pairs.
        assertEquals(5, type(text));
        File file = tmp.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
        assertEquals(block(file.getPath(), "character_data"), mappings(buildSingle((Builder) builders()[4][1], null, file.getPath())));
    }

    @Test
    public void bootTableHoldsTheDefinitionFilesNamesAndCustomIdsAreAdded() throws Exception {
        File ldf = tmp.newFile();
        // Only the CHARACTER_SET lines up to LINGUISTIC_DEFINITION must land in the table, which
        // is why size is 3. Words after the id, as in "WE8_TEST 901 extra words", are ignored, and
        // ids are stored as strings.
        Files.write(ldf.toPath(), ("# boot definitions\nVERSION 2\nCHARACTER_SET\nUS7ASCII 1\nWE8_TEST 901 extra words\n"
                + "JA16TEST 902\nLINGUISTIC_DEFINITION\nBINARY 0\n").getBytes(StandardCharsets.ISO_8859_1));
        String dir = tmp.newFolder().getPath() + "/";
        try (FileInputStream in = new FileInputStream(ldf)) {
            new BootBuilder(dir, null, true, in);
        }
        Hashtable<?, ?> table;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(dir + "lx0boot.glb"))) {
            table = (Hashtable<?, ?>) in.readObject();
        }
        assertEquals(3, table.size());
        assertEquals("901", table.get("WE8_TEST"));
        assertEquals("902", table.get("JA16TEST"));

        // After two calls both ids are present, so each call adds to lx1boot.glb inside
        // gss_custom.zip rather than replacing it.
        BootBuilder.addCharIDtoCustomZip("TST8ONE", 1001);
        BootBuilder.addCharIDtoCustomZip("TST8TWO", 1002);
        table = (Hashtable<?, ?>) new ConverterArchive().readObj("gss_custom.zip", "oracle/gss/util/data/lx1boot.glb");
        assertEquals("1001", table.get("TST8ONE"));
        assertEquals("1002", table.get("TST8TWO"));

        // gss_custom.zip on the class path, as BootBuilder tells the user, reaches JNLS.
        URL[] classPath = {new File("gss_custom.zip").toURI().toURL(), new File("target/classes").toURI().toURL(),
            ConverterArchive.class.getProtectionDomain().getCodeSource().getLocation()};
        // The platform class loader as parent makes JNLS load anew from target/classes, with
        // gss_custom.zip earlier on the path, instead of reusing the copy already loaded by the
        // test.
        try (URLClassLoader loader = new URLClassLoader(classPath, ClassLoader.getPlatformClassLoader())) {
            assertEquals(1001, loader.loadClass("oracle.gss.util.JNLS").getMethod("getCharsetID", String.class).invoke(null, "TST8ONE"));
        }
    }

    static int type(String text) throws Exception {
        // Writes the text to a temporary file and returns the type id DataTypeParser reads from
        // it.
        Path file = Files.createTempFile("type", ".txt");
        Files.write(file, text.getBytes(StandardCharsets.ISO_8859_1));
        try (FileInputStream in = new FileInputStream(file.toFile())) {
            return new DataTypeParser(in).typeID;
        }
    }

    @Test
    public void dataTypeParserTellsTheConverterType() throws Exception {
        // These are the type ids for the builders() entries in order. For example, zhteuc is 5 and
        // gb18030 is 4.
        int[] expected = {0, 1, 2, 3, 5, 4};
        for (int i = 0; i < expected.length; i++) {
            String file = data((String) builders()[i][0]);
            try (FileInputStream in = new FileInputStream(file)) {
                assertEquals(file, expected[i], new DataTypeParser(in).typeID);
            }
        }
        // In these cases, "ascii fixed" gives 6 and "shift" gives 7. A "unicode" flag gives -1,
        // and so do five four-byte lead bytes (A1 to A5), one more than the four that ZHT EUC
        // accepts.
        assertEquals(6, type("flags = { ascii fixed }\ncharacter_data = { 0x8140 : 0x3000 }\n"));
        assertEquals(7, type("flags = { shift }\ncharacter_data = { 0x41 : 0x41, 0x8140 : 0x3000 }\n"));
        assertEquals(-1, type("flags = { unicode }\ncharacter_data = { 0x41 : 0x41 }\n"));
        assertEquals(-1, type("character_data = { 0x8EA1A1A1 : 0x4E00, 0x8EA2A1A1 : 0x4E01, 0x8EA3A1A1 : 0x4E02,"
                + " 0x8EA4A1A1 : 0x4E03, 0x8EA5A1A1 : 0x4E04 }\n"));
        try (FileInputStream in = new FileInputStream(tmp.newFile())) {
            DataTypeParser parser = new DataTypeParser(in);
            // An empty file also gives -1.
            assertEquals(-1, parser.typeID);
        }
        File based = tmp.newFile();
        Files.write(based.toPath(), "base_char_set = 871\ncharacter_data = { 0x41 : 0x41 }\n".getBytes(StandardCharsets.ISO_8859_1));
        try (FileInputStream in = new FileInputStream(based)) {
            // base_char_set is read into baseCharID, separately from typeID.
            assertEquals(871, new DataTypeParser(in).baseCharID);
        }
    }
}
