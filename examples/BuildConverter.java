/*
 * Builds converter files from the character data file named by args[0] into target/converters,
 * then loads each built file back by its bare name and prints the mappings it extracts, one line
 * per pair.
 */
import java.io.File;
import java.util.Vector;

import oracle.gss.util.CharConvBuilder.CharConv1ByteBuilder;
import oracle.sql.ConverterArchive;
import oracle.sql.converter.CharacterConverter;

/**
 * The library's example: builds a single-byte converter from a character data file into
 * target/converters/, reads it back with ConverterArchive from the class path and prints its
 * mappings.
 */
public class BuildConverter {
    public static void main(String[] args) throws Exception {
        File dir = new File("target/converters");
        dir.mkdirs();
        new CharConv1ByteBuilder().buildGLB(null, dir.getPath() + "/", null, args[0], true);
        for (String name : dir.list()) {
            CharacterConverter converter = (CharacterConverter) new ConverterArchive().readObj("/" + name);
            Vector<int[]> mappings = new Vector<>();
            converter.extractCodepoints(mappings);
            System.out.println(name + " (character set " + converter.m_oracleId + "):");
            for (int[] m : mappings) {
                // m[0] is printed as two hex digits and m[1] as four, so a pair of 65 and 65
                // prints as 0x41 -> U+0041.
                System.out.printf("  0x%02X -> U+%04X%n", m[0], m[1]);
            }
        }
    }
}
