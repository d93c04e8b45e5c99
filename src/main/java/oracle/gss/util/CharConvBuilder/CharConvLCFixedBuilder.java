/*
 * Builds a fixed-width multibyte character converter from a text data file and writes it as a .glb
 * entry into a converter archive. buildGLB reads the header with BigCharDataParser and parses both
 * mapping sections with BigMappingParser. It then fills the table through an LCFixedMapSetter and
 * adds extras from the replacement_chars section or from charConvImpl. A single two-byte Oracle
 * replacement from the header feeds all three Oracle replacement fields of the
 * CharacterConverterLCFixed. That object is made in the constructor, filled in place and then
 * archived.
 */
package oracle.gss.util.CharConvBuilder;

import java.io.IOException;
import java.io.StreamTokenizer;

import oracle.sql.ConverterArchive;
import oracle.sql.converter.CharacterConverter;
import oracle.sql.converter.CharacterConverterLCFixed;

public class CharConvLCFixedBuilder extends CharConvBuilder {

    final static String                     CHARCONVSUPERCLASS = 
                                                "CharacterConverterLCFixed";
    final static String                     CHARCONVSUPERSUPERCLASS = 
                                                "CharacterConverter";
    final static boolean                    DEBUG = false;

    CharacterConverterLCFixed                 charConvLCFixedObj = null;

    public CharConvLCFixedBuilder()
    {
        charConvLCFixedObj = new CharacterConverterLCFixed();
    }
    
    public void buildGLB(CharacterConverter charConvImpl, String zipPath,
			String db8Path, String infile, boolean singleArchive )
                                throws IOException
    {
        char                    ucs_replacement;
        int                     oracle_2byte_replacement;
        int                     oracleId;
        String                  arrayName           = null;
        String                  lang                = null;
        boolean                 extraTable          = false;
        java.io.FileInputStream tr                  = null;

        tr = new java.io.FileInputStream(infile);
        // The Big parser variants are used for the header here and for both mapping passes below.
        CharDataParser ip = new BigCharDataParser(tr);
        lang = ip.getCharSetName();
        // get the oracle id from the data file
        oracleId = ip.getCharSetId();

        // A missing name or a zero id ends the build with a message and no output.
        if ((lang != null) && (oracleId != 0))
        {
            ucs_replacement          = (char) ip.getUcsReplacement();
            // the single-byte replacement is read but not used
            ip.getOraCharReplacement();
            oracle_2byte_replacement = (int) ip.get2ByteOraCharReplacement();
            extraTable               = ip.haveExtraUnicodeMapping();

            arrayName = CharConvBuilder.formatCharConvClassName(oracleId);

            charConvLCFixedObj.m_oracleId = oracleId;
            charConvLCFixedObj.m_ucsCharReplacement = ucs_replacement;
            // One two-byte Oracle replacement fills all three Oracle replacement fields: the char
            // casts keep its low 16 bits while the int field keeps it whole, so 0x12345 becomes
            // 0x2345, 0x2345 and 0x12345.
            charConvLCFixedObj.m_1ByteOraCharReplacement = 
                                        (char)oracle_2byte_replacement;
            charConvLCFixedObj.m_2ByteOraCharReplacement = 
                                        (char)oracle_2byte_replacement;
            charConvLCFixedObj.m_4ByteOraCharReplacement =
                                        oracle_2byte_replacement;

            if (charConvImpl != null)
            {
                if (ucs_replacement == 0)
                {
                    charConvLCFixedObj.m_ucsCharReplacement =   
                                    (char)charConvImpl.getUCS2CharRep();
                }

                // A zero two-byte replacement makes all three fields take charConvImpl's two-byte
                // representation; its one-byte representation is not consulted.
                if (oracle_2byte_replacement == 0)
                {
                    charConvLCFixedObj.m_1ByteOraCharReplacement = 
                            (char)charConvImpl.getOraChar2ByteRep();
                    charConvLCFixedObj.m_2ByteOraCharReplacement =    
                            (char)charConvImpl.getOraChar2ByteRep();
                    charConvLCFixedObj.m_4ByteOraCharReplacement = 
                            charConvImpl.getOraChar2ByteRep();
                }
            }

            // The file is reopened because the header pass has already read the stream.
            tr.close();
            tr = new java.io.FileInputStream(infile);

            StreamTokenizer st = TokenParser.getTokenizer(tr);
            
            // Call the parser
            LCFixedMapSetter lcFixedSetter = new LCFixedMapSetter(charConvImpl,
                    charConvLCFixedObj, 3, ucs_replacement);
            BigMappingParser p = new BigMappingParser("character_data", st, lcFixedSetter);

            boolean parsed = p.parseMapping();
            tr.close();
            // A failed parse returns with no archive written.
            if(!parsed)
                    return;

            // The file's replacement_chars entries are used instead of charConvImpl's extras,
            // which apply only when the file has none.
            if(extraTable)
            {
                tr = new java.io.FileInputStream(infile);
                st = TokenParser.getTokenizer(tr);

                ExtraMapSetter eMapSetter= new ExtraMapSetter(charConvImpl, 
                                                    charConvLCFixedObj, 3);
                p = new BigMappingParser("replacement_chars", st, eMapSetter);

                parsed = p.parseMapping();
                tr.close();
                if(!parsed)
                    return;
            }
            else if(charConvImpl != null && charConvImpl.hasExtraMappings())
            {
                ExtraMapSetter eMapSetter= new ExtraMapSetter(charConvImpl, 
                                                    charConvLCFixedObj, 3);
                eMapSetter.finish();
            }

            // insert the object into glb archive
            if (charConvLCFixedObj != null)
            {
                ConverterArchive glb = new ConverterArchive();

                //  add converter data to converter archive
                try
                {
                    // Only the db8Path branch registers the charset with BootBuilder, and only
                    // once insertSingleObj has returned without throwing.
                    if(singleArchive)
                    {
                        glb.insertObjtoFile(zipPath, arrayName + ".glb", 
                                                    charConvLCFixedObj);
                    }
                    else
                    {
                        glb.insertSingleObj(db8Path, charConvLCFixedObj, 
                                CONVERTERDIR + arrayName + ".glb");

                        BootBuilder.addCharIDtoCustomZip(lang, oracleId);
                    }
                }
                catch(IOException ex)
                {
                    // Write errors are reported and passed on to the caller.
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
