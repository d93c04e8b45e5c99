/*
 * Builds a ZHT EUC character converter from a text data file and writes it as a .glb entry into a
 * converter archive. buildGLB reads the charset name, id and three replacement values through a
 * CharDataParser header pass. It then reopens the file so a BigMappingParser can fill the table
 * through a ZHTEUCMapSetter. Extra mappings are then added either from the replacement_chars
 * section or from charConvImpl. The CharacterConverterZHTEUC made in the constructor is filled in
 * place and archived in single-archive or db8 mode.
 */
package oracle.gss.util.CharConvBuilder;

import java.io.IOException;
import java.io.StreamTokenizer;

import oracle.sql.ConverterArchive;
import oracle.sql.converter.CharacterConverter;
import oracle.sql.converter.CharacterConverterZHTEUC;

public class CharConvZHTEUCBuilder extends CharConvBuilder
{
    final static String CHARCONVSUPERCLASS = "CharacterConverterZHTEUC";
    final static String CHARCONVSUPERSUPERCLASS = "CharacterConverter";
    final static boolean DEBUG = false;
    CharacterConverterZHTEUC                charConvZHTEUCObj             = null;

    public CharConvZHTEUCBuilder()
    {
        charConvZHTEUCObj = new CharacterConverterZHTEUC();
    }
    
    public void buildGLB(CharacterConverter charConvImpl, String zipPath,
                         String db8Path, String infile, boolean singleArchive )
                            throws IOException
    {
        int                     ucs_replacement;
        int                     oracle_replacement;
        int                     oracle_2byte_replacement;
        int                     oracleId;
        java.io.FileInputStream tr          = null;
        boolean                 extraMapping;
        String                  lang;
        String                  arrayName;

        tr = new java.io.FileInputStream(infile);
        CharDataParser ip = new CharDataParser(tr);
        lang = ip.getCharSetName();
        // get the oracle id from the data file
        oracleId = ip.getCharSetId();

        // Without a name and a nonzero id, a message is printed and nothing is written.
        if(lang != null && oracleId != 0)
        {
            // The zero tests below use these int values, not the char-cast fields, so a header
            // value of 0x10000 counts as specified even though its stored char is 0.
            ucs_replacement          = ip.getUcsReplacement();
            oracle_replacement       = ip.getOraCharReplacement();
            oracle_2byte_replacement = (int) ip.get2ByteOraCharReplacement();
            extraMapping             = ip.haveExtraUnicodeMapping();
            arrayName = CharConvBuilder.formatCharConvClassName(oracleId);

            charConvZHTEUCObj.m_oracleId = oracleId;
            charConvZHTEUCObj.m_ucsCharReplacement = (char) ucs_replacement;
            charConvZHTEUCObj.m_1ByteOraCharReplacement =  
                                                    (char)oracle_replacement;
            charConvZHTEUCObj.m_2ByteOraCharReplacement = 
                                        (char) oracle_2byte_replacement;

            // get the replacements from he charconv implementation
            // if not specified
            if (charConvImpl != null)
            {
                if (ucs_replacement == 0)
                    charConvZHTEUCObj.m_ucsCharReplacement = 
                                    charConvImpl.getUCS2CharRep();
    
                if (oracle_replacement == 0)
                    charConvZHTEUCObj.m_1ByteOraCharReplacement = 
                                    charConvImpl.getOraChar1ByteRep();
    
                if (oracle_2byte_replacement == 0)
                    charConvZHTEUCObj.m_2ByteOraCharReplacement = 
                                    charConvImpl.getOraChar2ByteRep();
            }
    
            // The header pass has consumed the stream, so a new one is opened for the tokenizer.
            tr.close();
            tr = new java.io.FileInputStream(infile);
            StreamTokenizer st = TokenParser.getTokenizer(tr);
            
            // Call the parser
            ZHTEUCMapSetter ZHTEUCSetter = 
                                new ZHTEUCMapSetter(charConvImpl, 
                                                    charConvZHTEUCObj, 5, 
                                                    ucs_replacement);
            BigMappingParser p = 
                        new BigMappingParser("character_data", st, ZHTEUCSetter);

            boolean parsed = p.parseMapping();
            tr.close();
            // A failed parse ends the build with no archive written.
            if(!parsed)
                return;

            // Extras from replacement_chars are used in place of charConvImpl's, which apply only
            // when the file declares none.
            if(extraMapping)
            {
                tr = new java.io.FileInputStream(infile);
                st = TokenParser.getTokenizer(tr);
                ExtraMapSetter eMapSetter= new ExtraMapSetter(charConvImpl, 
                                                    charConvZHTEUCObj, 5);
                p = new BigMappingParser("replacement_chars", st, eMapSetter);

                parsed = p.parseMapping();
                tr.close();
                if(!parsed)
                    return;
            }
            else if(charConvImpl != null &&
                    charConvImpl.hasExtraMappings())
            {
                ExtraMapSetter eMapSetter= new ExtraMapSetter(charConvImpl, 
                                                    charConvZHTEUCObj, 5);
                eMapSetter.finish();
            }

            // insert the object into glb archive
            if (charConvZHTEUCObj != null)
            {
                ConverterArchive  glb = new ConverterArchive();
    
                //  add converter data to converter archive
                try
                {
                    // Single-archive mode writes into the zip at zipPath; otherwise the entry goes
                    // under CONVERTERDIR in db8Path and the charset is then registered with
                    // BootBuilder, a step skipped if the write throws.
                    if(singleArchive)
                    {
                        glb.insertObjtoFile(zipPath, arrayName + ".glb", 
                                                            charConvZHTEUCObj);
                    }
                    else
                    {
                        glb.insertSingleObj(db8Path, charConvZHTEUCObj, 
                                                    CONVERTERDIR + arrayName + 
                                                    ".glb");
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
