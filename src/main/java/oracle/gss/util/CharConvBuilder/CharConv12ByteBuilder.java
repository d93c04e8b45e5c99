package oracle.gss.util.CharConvBuilder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StreamTokenizer;

import oracle.sql.ConverterArchive;
import oracle.sql.converter.CharacterConverter;
import oracle.sql.converter.CharacterConverter12Byte;

/**
 * Builds a CharacterConverter12Byte from an LDF file and stores it as a .glb named from the
 * character set id.
 */
public class CharConv12ByteBuilder extends CharConvBuilder
{
    static final String CHARCONVSUPERCLASS = "CharacterConverter12Byte";
    static final String CHARCONVSUPERSUPERCLASS = "CharacterConverter";

    static final boolean DEBUG = false;
    CharacterConverter12Byte charConv12ByteObj = null;

    public CharConv12ByteBuilder()
    {
        charConv12ByteObj = new CharacterConverter12Byte();
    }

    public
    void buildGLB (CharacterConverter converter, String targetBaseName,
                   String zipfileName, String inputFileName
                   ,  boolean usingdir)
      throws IOException
    {

        FileInputStream ldfin = new FileInputStream(inputFileName);

        CharDataParser headerParser = new CharDataParser(ldfin);

        // First check that a character set name and id have been
        // obtained.  If not, don't bother to create .glb file.
        String charSetName      = headerParser.getCharSetName();
        int charSetId           = headerParser.getCharSetId();
        // An id of 0 is treated as missing.
        if (charSetName == null || charSetId == 0) {
          System.err.println("Missing data in file " + inputFileName);
          System.err.println("No output file created");
          ldfin.close();
          return;
        }

        boolean haveExtraUnicodeMapping = headerParser.haveExtraUnicodeMapping();
        String classname = formatCharConvClassName(charSetId);

        // Replacement characters given in the input file.
        char    defaultUCS2ReplacementChar = (char)headerParser.getUcsReplacement();
        char    defaultOracleCharReplacement = (char)headerParser.getOraCharReplacement();
        char default2ByteOracleCharReplacement = (char)headerParser.get2ByteOraCharReplacement();

        // fill out CharacterConverter12Byte object with character ID and
        // replacement characters.
        charConv12ByteObj.m_oracleId = charSetId;
        charConv12ByteObj.m_ucsCharReplacement = defaultUCS2ReplacementChar;
        charConv12ByteObj.m_1ByteOraCharReplacement = defaultOracleCharReplacement;
        charConv12ByteObj.m_2ByteOraCharReplacement = default2ByteOracleCharReplacement;

        // If there is an original converter, but no replacement characters
        // have been explicitly specified in this new LDF, get the original
        // replacement chars for use with the new conv.

        if (converter != null)
        {
          // A value of 0 means the LDF gave no replacement character, so the old converter's value
          // is used.
          if (defaultUCS2ReplacementChar == 0)
            charConv12ByteObj.m_ucsCharReplacement = converter.getUCS2CharRep();
          if(defaultOracleCharReplacement == 0) 
            charConv12ByteObj.m_1ByteOraCharReplacement = converter.getOraChar1ByteRep();
          if(default2ByteOracleCharReplacement == 0)
            charConv12ByteObj.m_2ByteOraCharReplacement = converter.getOraChar2ByteRep();
        }
        
        // We are done with parsing the header, close the inFile and reopen
        // it again for parsing the mapping table.
        ldfin.close();
        // The header parser has already consumed the stream, so each further parse opens the file
        // again and starts from the beginning.
        ldfin = new FileInputStream(inputFileName);
        StreamTokenizer inParser = TokenParser.getTokenizer(ldfin);

        // If we have an old converter, the setter classes will need it.
        MappingSetter unicodeSetter =
                new MultiByte12MapSetter(converter, charConv12ByteObj, 1, defaultUCS2ReplacementChar);
        MappingParser mapParser  =  new MappingParser("character_data", inParser, unicodeSetter );
        // A fatal parse error ends the build before anything is written.
        boolean parsed = mapParser.parseMapping();
        ldfin.close();
        if (!parsed)
            return; // fatal
        

        // Parse and fill out extra unicode mappings. Without them in the
        // input, the extra mappings of an old converter are carried over.
        if (haveExtraUnicodeMapping) {
          ldfin = new FileInputStream(inputFileName);
          inParser = TokenParser.getTokenizer(ldfin);
           unicodeSetter = new ExtraMapSetter(converter, charConv12ByteObj, 1 );
          mapParser = new MappingParser("replacement_chars", inParser, unicodeSetter );
          parsed = mapParser.parseMapping();
          ldfin.close();
          if (!parsed)
            return; // fatal
        } else if (converter != null  && converter.hasExtraMappings()) {
          // Without a replacement_chars section in the LDF, finish() carries over the old
          // converter's extra mappings.
          new ExtraMapSetter(converter, charConv12ByteObj, 1).finish();
        }

        if (charConv12ByteObj != null)
        {

        ConverterArchive ca = new ConverterArchive();
        try {
            if (usingdir)
                ca.insertObjtoFile(targetBaseName, classname +".glb", charConv12ByteObj);
            else
            {
                ca.insertSingleObj(zipfileName, charConv12ByteObj, CONVERTERDIR+ classname +".glb");
        // Only zip output registers the id in the custom boot table; directory output does not.
        BootBuilder.addCharIDtoCustomZip (charSetName, charSetId);
        }
        } catch (IOException e)
        {
            // Write errors are printed and passed on to the caller.
            System.err.println(e.getMessage());
            throw e;
        }
         }
    }  // End buildGLB().
}
