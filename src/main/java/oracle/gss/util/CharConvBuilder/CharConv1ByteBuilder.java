/*
 * Builds a single-byte character converter from a text data file and stores it as a .glb entry in
 * a converter archive. buildGLB reads the file up to three times, each time through a new stream.
 * A CharDataParser first takes the charset name, id and replacement values. A MappingParser with a
 * SingleByteMapSetter then fills the table from the character_data section, and an ExtraMapSetter
 * adds either the replacement_chars entries or charConvImpl's extras. The CharacterConverter1Byte
 * made in the constructor is filled in place and written out.
 */
package oracle.gss.util.CharConvBuilder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StreamTokenizer;

import oracle.sql.ConverterArchive;
import oracle.sql.converter.CharacterConverter;
import oracle.sql.converter.CharacterConverter1Byte;

public class CharConv1ByteBuilder extends CharConvBuilder
{
    final static String CHARCONVSUPERCLASS = "CharacterConverter1Byte";
    final static String CHARCONVSUPERSUPERCLASS = "CharacterConverter";
    final static boolean DEBUG = false;

    /**
     * Created once per builder, so a second buildGLB call refills the same object.
     */
    CharacterConverter1Byte charConv1ByteObj = null;


    public CharConv1ByteBuilder()
    {
        charConv1ByteObj = new CharacterConverter1Byte();
    }
    
    /**
     * Errors opening infile or writing the archive propagate to the caller.
     */
    public void buildGLB(CharacterConverter charConvImpl, String zipPath,
			 String db8Path, String infile, boolean singleArchive)
                            throws java.io.IOException
    {
        int                     oracleId;
        int                     unicodeReplacement;
        int                     oracleReplacement;
        boolean                 extraTable  = false;
        String                  arrayName;
        java.io.FileInputStream tr          = null;

        tr = new java.io.FileInputStream(infile);

        CharDataParser ip = new CharDataParser(tr);
        String lang = ip.getCharSetName();
        // get the oracle id from the data file
        oracleId = ip.getCharSetId();
        // A null name or an id of 0 counts as an incomplete header: a message is printed, the
        // stream is closed and nothing is written.
        if ((lang != null) && (oracleId != 0))
        {

            // we got our data, now fill in our data structure
            unicodeReplacement = ip.getUcsReplacement();
            oracleReplacement = ip.getOraCharReplacement();
            extraTable = ip.haveExtraUnicodeMapping();

            // For id 31 the hex form "1f" is padded to four digits, giving
            // "CharacterConverter001f" and the entry name "CharacterConverter001f.glb".
            arrayName = CharConvBuilder.formatCharConvClassName(oracleId);

            // store the values to our regular data fields
            charConv1ByteObj.m_oracleId = oracleId;
            // A header value of 0 means not specified; it is replaced from charConvImpl below when
            // one is given, and otherwise stays 0.
            charConv1ByteObj.m_ucsReplacement = (char) unicodeReplacement;
            charConv1ByteObj.m_oraCharReplacement = (byte) oracleReplacement;

            // get the replacements from he charconv implementation if not specified
            if (charConvImpl != null)
            {
                if (unicodeReplacement == 0)
                    charConv1ByteObj.m_ucsReplacement = charConvImpl.getUCS2CharRep();

                // Masking keeps the low eight bits before the cast, so a representation of 0x13F
                // is stored as 0x3F.
                if (oracleReplacement == 0)
                    charConv1ByteObj.m_oraCharReplacement =
                                    (byte)(charConvImpl.getOraChar1ByteRep() & 0xFF);
            }

            // The header pass has already read the stream, so the file is reopened for the
            // tokenizer.
            tr.close();
            tr = new java.io.FileInputStream(infile);

            StreamTokenizer st = TokenParser.getTokenizer(tr);
            // Call the parser
            SingleByteMapSetter mapSetter= new SingleByteMapSetter(charConvImpl, charConv1ByteObj, 0);
            MappingParser p = new MappingParser("character_data", st, mapSetter);

            // If character_data fails to parse, the method returns with no archive written and no
            // message printed here.
            boolean parsed = p.parseMapping();
            tr.close();
            if(!parsed)
                return;

            // Extras from the file's replacement_chars section are used instead of charConvImpl's;
            // either set is applied to the same object after the main table is filled.
            if(extraTable)
            {
                tr = new FileInputStream(infile);
                st = TokenParser.getTokenizer(tr);
                ExtraMapSetter eMapSetter= new ExtraMapSetter(charConvImpl, charConv1ByteObj, 0);
                p = new MappingParser("replacement_chars", st, eMapSetter);

                parsed = p.parseMapping();
                tr.close();
                if(!parsed)
                    return;
            }
            else if(charConvImpl != null && charConvImpl.hasExtraMappings())
            {
                //Insert the additional mapping specified in charConvImpl
                ExtraMapSetter eMapSetter= new ExtraMapSetter(charConvImpl, charConv1ByteObj, 0);
                eMapSetter.finish();
            }

            // insert the object into glb archive
            if (charConv1ByteObj != null)
            {
                ConverterArchive  glb = new ConverterArchive();

                //  add converter data to converter archive
                try
                {
                    // Only the db8Path branch registers the charset with BootBuilder, and only if
                    // insertSingleObj returns without throwing.
                    if (singleArchive)
                    {
                        glb.insertObjtoFile(zipPath, arrayName + ".glb",
                                                                charConv1ByteObj);
                    }
                        else
                        {
                            glb.insertSingleObj(db8Path, charConv1ByteObj,
                                CONVERTERDIR + arrayName + ".glb");
                            BootBuilder.addCharIDtoCustomZip(lang,
                                                            oracleId);
                        }
                }
                catch(IOException ex)
                {
                        // The error is printed and passed on to the caller.
                        System.err.println(ex.getMessage());
                        throw ex;
                }
            }
        }
        else
        {
            System.err.println("Missing data in file " + infile);
            System.err.println("No output file created");
            tr.close();
        }
    }// end of buildGLB()
} // end of class
