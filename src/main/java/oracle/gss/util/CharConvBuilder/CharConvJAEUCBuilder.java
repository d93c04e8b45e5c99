/*
 * Builds a JA EUC character converter from a text data file and writes it as a .glb entry into a
 * converter archive. buildGLB first reads the header through CharDataParser to get the charset
 * name, id and one-byte, two-byte and UCS replacements. It then reopens the file so a
 * MappingParser can fill the table via a JAEUCMapSetter. Extra mappings come either from the
 * replacement_chars section or from charConvImpl. The CharacterConverterJAEUC made in the
 * constructor is filled in place and then archived in one of two modes.
 */
package oracle.gss.util.CharConvBuilder;

import java.io.IOException;
import java.io.StreamTokenizer;

import oracle.sql.ConverterArchive;
import oracle.sql.converter.CharacterConverter;
import oracle.sql.converter.CharacterConverterJAEUC;

public class CharConvJAEUCBuilder extends CharConvBuilder {

    final static String CHARCONVSUPERCLASS = "CharacterConverterJAEUC";
    final static String CHARCONVSUPERSUPERCLASS = "CharacterConverter";
    final static boolean DEBUG = false;

    CharacterConverterJAEUC charConvJAEUCObj = null;

    public CharConvJAEUCBuilder()
    {
        charConvJAEUCObj = new CharacterConverterJAEUC();
    }
    
    public void buildGLB(CharacterConverter charConvImpl, String zipPath,
			String db8Path, String infile, boolean singleArchive)
                        throws IOException
    {
        char                    ucs_replacement;
        char                    oracle_replacement;
        char                    oracle_2byte_replacement;
        int                     oracleId;
        boolean                 extraTable  = false;
        String                  lang;
        String                  arrayName;
        java.io.FileInputStream tr          = null;

        tr = new java.io.FileInputStream(infile);
        CharDataParser ip = new CharDataParser(tr);
        lang = ip.getCharSetName();
        // get the oracle id from the data file
        oracleId = ip.getCharSetId();
        // Without a name and a nonzero id, a message is printed and no output is created.
        if ((lang != null) && (oracleId != 0))
        {
            // Each value is cast to char, so only the low 16 bits of a header value are kept.
            ucs_replacement         = (char) ip.getUcsReplacement();
            oracle_replacement      = (char) ip.getOraCharReplacement();
            oracle_2byte_replacement= (char) ip.get2ByteOraCharReplacement();
            extraTable              = ip.haveExtraUnicodeMapping();

            arrayName = CharConvBuilder.formatCharConvClassName(oracleId);

            charConvJAEUCObj.m_oracleId             = oracleId;
            charConvJAEUCObj.m_ucsCharReplacement   = ucs_replacement;
            charConvJAEUCObj.m_1ByteOraCharReplacement = oracle_replacement;
            charConvJAEUCObj.m_2ByteOraCharReplacement =
                                             oracle_2byte_replacement;
            // get the replacements from he charconv implementation
            // if not specified
            if (charConvImpl != null)
            {
                if(ucs_replacement == 0)
                    charConvJAEUCObj.m_ucsCharReplacement =
                                        charConvImpl.getUCS2CharRep();

                if(oracle_replacement == 0)
                    charConvJAEUCObj.m_1ByteOraCharReplacement =
                                        charConvImpl.getOraChar1ByteRep();

                if(oracle_2byte_replacement == 0)
                    charConvJAEUCObj.m_2ByteOraCharReplacement =
                                        charConvImpl.getOraChar2ByteRep();
            }

            // The header pass has consumed the stream, so the file is opened again from the start.
            tr.close();
            tr = new java.io.FileInputStream(infile);
            StreamTokenizer st = TokenParser.getTokenizer(tr);

            // Call the parser
            JAEUCMapSetter jaEucMapSetter = new JAEUCMapSetter(charConvImpl, 
                                                        charConvJAEUCObj, 2, 
                                                        ucs_replacement);
            MappingParser p = new MappingParser("character_data", st, jaEucMapSetter);

            boolean parsed = p.parseMapping();
            tr.close();
            // If the main section fails to parse, the build stops with nothing written.
            if(!parsed)
                return;

            // The file's replacement_chars entries replace charConvImpl's extras; those are
            // applied only when the file declares no extra table.
            if(extraTable)
            {
                tr = new java.io.FileInputStream(infile);
                st = TokenParser.getTokenizer(tr);

                ExtraMapSetter eMapSetter= new ExtraMapSetter(charConvImpl, 
                                                    charConvJAEUCObj, 2);
                p = new MappingParser("replacement_chars", st, eMapSetter);

                parsed = p.parseMapping();
                tr.close();
                if(!parsed)
                    return;
            }
            else if(charConvImpl != null &&
                    charConvImpl.hasExtraMappings())
            {
                ExtraMapSetter eMapSetter= new ExtraMapSetter(charConvImpl, 
                                                    charConvJAEUCObj, 2);
                eMapSetter.finish();
            }

            // insert the object into glb archive
            if (charConvJAEUCObj != null)
            {
                ConverterArchive glb = new ConverterArchive();

                //  add converter data to converter archive
                try
                {
                    // Single-archive mode writes into the zip at zipPath; otherwise the object
                    // goes under CONVERTERDIR in db8Path and the charset is then registered with
                    // BootBuilder, a step skipped if the write throws.
                    if(singleArchive){
                        glb.insertObjtoFile(zipPath, arrayName + ".glb", 
                                                        charConvJAEUCObj);
                    }
                    else
                    {
                        glb.insertSingleObj(db8Path, charConvJAEUCObj, 
                                CONVERTERDIR + arrayName + ".glb");

                        BootBuilder.addCharIDtoCustomZip(lang, oracleId);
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
