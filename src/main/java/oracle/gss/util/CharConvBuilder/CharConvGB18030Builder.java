/*
 * Builds a GB18030 character converter from a text data file and adds it as a .glb entry to a
 * converter archive. buildGLB takes the charset name, id and three replacement values from a
 * CharDataParser header pass. It then reopens the file for a MappingParser that fills the table
 * through a MultiByte12MapSetter. Finally it applies extra mappings, taken either from the
 * replacement_chars section or from charConvImpl. The CharacterConverterGB18030 made in the
 * constructor is filled in place and then written out.
 */
package oracle.gss.util.CharConvBuilder;

import java.io.IOException;
import java.io.StreamTokenizer;

import oracle.sql.ConverterArchive;
import oracle.sql.converter.CharacterConverter;
import oracle.sql.converter.CharacterConverterGB18030;

public class CharConvGB18030Builder extends CharConvBuilder {

    final static boolean DEBUG=false;
    CharacterConverterGB18030 charConvGB18030Obj = null;

    public CharConvGB18030Builder(){
        charConvGB18030Obj=new CharacterConverterGB18030();
    }

    public void buildGLB(CharacterConverter charConvImpl, String zipPath,
			String db8Path, String infile, boolean singleArchive)
                            throws IOException {
    
        char ucs_replacement;
        char oracle_replacement;
        char oracle_2byte_replacement;
        int oracleId;
        boolean extraTable=false;

        String lang;
        String arrayName;

        java.io.FileInputStream tr= null;

        tr = new java.io.FileInputStream(infile);
        CharDataParser ip = new CharDataParser(tr);
        lang = ip.getCharSetName();
        oracleId = ip.getCharSetId();
        // A missing name or a zero id stops the build with a message and no output.
        if(lang!=null && oracleId != 0){
            ucs_replacement=(char)ip.getUcsReplacement();
            oracle_replacement=(char)ip.getOraCharReplacement();
            oracle_2byte_replacement=(char)ip.get2ByteOraCharReplacement();
            extraTable=ip.haveExtraUnicodeMapping();
            arrayName = CharConvBuilder.formatCharConvClassName(oracleId);
            charConvGB18030Obj.m_oracleId = oracleId;
            charConvGB18030Obj.m_ucsCharReplacement=ucs_replacement;
            charConvGB18030Obj.m_1ByteOraCharReplacement=oracle_replacement;
            charConvGB18030Obj.m_2ByteOraCharReplacement=oracle_2byte_replacement;

            // A header replacement of 0 counts as unspecified and is taken from charConvImpl when
            // one is given; without charConvImpl the zero is kept.
            if (charConvImpl != null)
            {
                if(ucs_replacement==0)
                    charConvGB18030Obj.m_ucsCharReplacement=charConvImpl.getUCS2CharRep();
                if(oracle_replacement==0)
                    charConvGB18030Obj.m_1ByteOraCharReplacement=charConvImpl.getOraChar1ByteRep();
                if(oracle_2byte_replacement==0)
                    charConvGB18030Obj.m_2ByteOraCharReplacement=charConvImpl.getOraChar2ByteRep();
            }

            // The stream is reopened because the header pass has already read it.
            tr.close();
            tr=new java.io.FileInputStream(infile);

            StreamTokenizer st=TokenParser.getTokenizer(tr);
            // Call the parser
            MultiByte12MapSetter mapSetter= new MultiByte12MapSetter(charConvImpl, charConvGB18030Obj,
                                                                9,ucs_replacement);
            MappingParser p = new MappingParser("character_data", st, mapSetter);

            boolean parsed = p.parseMapping();
            tr.close();
            // A failed parse ends the build with nothing written.
            if(!parsed)
                return;

            // The file's replacement_chars entries are used in place of charConvImpl's extras; the
            // latter apply only when the file declares none.
            if(extraTable){
                tr=new java.io.FileInputStream(infile);
                st=TokenParser.getTokenizer(tr);

                ExtraMapSetter eMapSetter= new ExtraMapSetter(charConvImpl, charConvGB18030Obj, 9);
                p = new MappingParser("replacement_chars", st, eMapSetter);

                parsed = p.parseMapping();
                tr.close();
                if(!parsed)
                    return;
            }
            else if(charConvImpl != null &&
                        charConvImpl.hasExtraMappings()){
                ExtraMapSetter eMapSetter= new ExtraMapSetter(charConvImpl, 
                                                charConvGB18030Obj, 9);
                eMapSetter.finish();
            }

            // insert the object into glb archive
            if (charConvGB18030Obj != null){
                ConverterArchive glb = new ConverterArchive();

                //  add converter data to converter archive
                try{
                    // Only the non-single-archive path registers the charset with BootBuilder, and
                    // only after insertSingleObj returns without an exception.
                    if(singleArchive){
                        glb.insertObjtoFile(zipPath, arrayName + ".glb", charConvGB18030Obj);
                    }
                    else{
                        glb.insertSingleObj(db8Path, charConvGB18030Obj, 
                                CONVERTERDIR + arrayName + ".glb");

                        BootBuilder.addCharIDtoCustomZip(lang,oracleId);
                    }
                } catch(IOException ex){
                    // Write errors are reported and passed on to the caller.
                    System.err.println(ex.getMessage());
                    throw ex;
                }
            }
        } else{
            System.err.println("Missing data in file " + infile);
            System.err.println("No output file created");
            tr.close();
        }

    }// end of buildGLB()
} // end of class
