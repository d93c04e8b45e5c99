package oracle.gss.util.CharConvBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Hashtable;

import oracle.sql.ConverterArchive;

/** BootBuilder is a separate worker class from CharConvBuilder, designed
    to generate the boot table of GSS converters.
    The boot table contains mappings between each character set name and
    its corresponding number ID.
    */
public class BootBuilder
{

    private static final boolean DEBUG = false;
  private static final String BOOTFILE="lx0boot.glb";
    private static final String BOOTDIR="/oracle/gss/util/data/";
    private static final String CUSTOMZIPFILE="gss_custom.zip";
    private static final String CUSTOMBOOTFILE="lx1boot.glb";

    private static final int ST_BEGIN = 0;
    private static final int ST_COLLECTKEY = 1;

  /**
   * Tokenizer over the LDF stream. The constructor configures it before setCharacterID runs.
   */
  StreamTokenizer m_tokenizer;

    /**
      Reads the character set name and id pairs following the
      CHARACTER_SET keyword, one pair per line, up to the
      LINGUISTIC_DEFINITION keyword. The ids are stored as Strings keyed
      on the character set name, and the table is written as the boot
      file, either into a directory or into a zip file.
    */
    void setCharacterID(Hashtable charIdTable
                        , String targetBaseName, String zipfileName
                        ,boolean usingdir, FileInputStream ldfStream)
      throws IOException
    {
        ConverterArchive ca = new ConverterArchive();
        // The result is not checked. If the keyword is absent the stream is at EOF, the loop ends
        // at once, and an empty table is still written.
        searchKeyword("CHARACTER_SET");
        while ((m_tokenizer.nextToken() != StreamTokenizer.TT_EOF) &&
               !(m_tokenizer.sval).equals("LINGUISTIC_DEFINITION"))
        {
        String set_name=m_tokenizer.sval; // store character set name first
        // A name not followed by a number ends the list.
        if (m_tokenizer.nextToken() == StreamTokenizer.TT_NUMBER) {
          String set_id= String.valueOf((int)m_tokenizer.nval);
          TokenParser.skipToEol(m_tokenizer);  // skip to end of current line
          // For a duplicate name, the later id replaces the earlier one.
          charIdTable.put(set_name,set_id);  // add current pair
        } else break;
        }  /* end while */
      try {
            if (usingdir)
              ca.insertObjtoFile(targetBaseName, BOOTFILE, charIdTable);
            else
                ca.insertSingleObj(zipfileName,charIdTable, BOOTDIR.substring(1) + BOOTFILE);
      } catch (IOException e)
        {
            // Write errors are printed and passed on to the constructor's caller.
            System.err.println(e.getMessage());
            throw e;
      }
    } // end of setCharacterID()


    private boolean searchKeyword(String keyword)
       throws IOException
    {
      while (true) {
         int token = m_tokenizer.nextToken();

         if ( token == StreamTokenizer.TT_EOF ) return false;

         // return true once a line starts with the keyword
         if (token == StreamTokenizer.TT_WORD && m_tokenizer.sval.equals(keyword))
            return true;

         TokenParser.skipToEol(m_tokenizer);
      }
    }



    public BootBuilder(String targetBaseName, String zipfileName
                       , boolean usingdir
                       ,FileInputStream ldfStream) 
      throws IOException
    {
      m_tokenizer = TokenParser.getTokenizer(ldfStream);
      // '_' is made a word character so that CHARACTER_SET, LINGUISTIC_DEFINITION and names with
      // '_' come through as single words.
      m_tokenizer.wordChars( 0x005F, 0x005F );
      m_tokenizer.lowerCaseMode( false );  // Ensure capital and lowercase preserved

      Hashtable bootinfo = new Hashtable();
      setCharacterID(bootinfo, targetBaseName, zipfileName
                     ,usingdir, ldfStream);
    }


    /**
     * Adds or replaces one name-to-id entry in the custom boot table. The table is read from
     * gss_custom.zip in the working directory when that file exists, otherwise from BOOTDIR +
     * CUSTOMBOOTFILE.
     */
    public static void addCharIDtoCustomZip (String charSetName, int charSetId)
    {
        Hashtable ht = null;
        ConverterArchive ca = new ConverterArchive();

        if (new File (CUSTOMZIPFILE).isFile ()) {
          ht = (Hashtable) ca.readObj (CUSTOMZIPFILE, BOOTDIR.substring(1) + CUSTOMBOOTFILE);                
        } else {
          ht = (Hashtable) ca.readObj (BOOTDIR + CUSTOMBOOTFILE);
        }

        // When no table can be read, a new empty one is started.
        if (ht == null)       
          ht = new Hashtable ();                
        
        ht.put (charSetName, String.valueOf (charSetId));
        try {       
          ca.insertSingleObj (CUSTOMZIPFILE, ht, BOOTDIR.substring(1) + CUSTOMBOOTFILE);
        }
        catch (IOException e)
        {    
          System.err.println("Error, " + e.getMessage ());        
      }          
          
      // These lines are printed even when writing the zip failed.
      System.out.println ("If a zip file has been created successfully,");
      System.out.println ("please remember to add it to your classpath environment variable");
    }

} // End of outer class.
