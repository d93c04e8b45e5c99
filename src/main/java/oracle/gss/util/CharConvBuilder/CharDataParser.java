/*
 * Reads a character-set description from a token stream and keeps its name, numeric id,
 * single-byte and multibyte replacement characters, and whether a replacement_chars block is
 * present. The constructor runs a small state machine over the tokens. It builds an argument name,
 * rejoining pieces split at underscores, then waits for '=' and stores the value if the name is
 * one it knows. Unknown names and malformed input go to the inherited skip and error routines.
 * Reading stops at end of input or once checkAllData reports every field set, and the getters then
 * expose the results.
 */
package oracle.gss.util.CharConvBuilder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StreamTokenizer;

/**
 * Since not all of the information about a character set is in the code point 
 * table, this class also provides a way for other fields to be set.
 */
public class CharDataParser extends TokenParser
{
  private static final boolean DEBUG = false;
  static final     int DEFAULT_UCS_REPLACEMENT = 0xFFFD;

  /**
   * Zero and null mean "not yet read" for these fields; checkAllData and
   * get2ByteOraCharReplacement both rely on that.
   */
  String  m_charSetName               = null;
  int     m_charSetId                 = 0;
  int     m_oraCharReplacement        = 0;
  int     m_defaultMultibyteReplacementChar = 0;
  boolean m_haveExtraUnicodeMapping   = false; // replacement_chars={...}


  CharDataParser()
  {
  }


  CharDataParser( FileInputStream fis ) throws IOException
  {
    this();

    final int initialState = 0;
    final int haveArgName = 1;
    final int haveUnderscore = 2;
    final int readValue = 3;

    int currentState = initialState;
    // Nesting depth handed to the skip and error routines: 1 at top level and 2 right after a
    // brace-block value. It is reset to 1 whenever a new name starts.
    int cntOpenBraces = 1;
    boolean allDataFound = false;

    StreamTokenizer st = getTokenizer( fis );
    int iToken = 0;
    String currentArgName = "";
    
    // Reads "name = value" entries until all fields are known or the file ends.
    while ( ( iToken = st.nextToken() ) != StreamTokenizer.TT_EOF && ! allDataFound )
    {
      switch ( currentState )
        {
          case initialState:
            // Fall through
          case haveUnderscore:
            // A name must start with a word or quoted string. Anything else goes to
            // processSyntaxError, whose return value becomes the next state, and the partial name
            // is dropped.
            if ( iToken != StreamTokenizer.TT_WORD && iToken != '"' )
            {
              currentState = processSyntaxError( st, cntOpenBraces );
              currentArgName = "";
              continue;
            }
            
            // Appending rather than assigning lets a name split at underscores be rebuilt: the
            // tokens default, '_', replacement, '_', char arrive one by one and end as
            // default_replacement_char.
            currentArgName = currentArgName + st.sval;
            currentState = haveArgName;
            cntOpenBraces = 1;
            continue;

          case haveArgName:
            if ( iToken == '=' )
              currentState = readValue;
            else if ( iToken == '_' )
            {
              currentArgName = currentArgName + (char)iToken;
              currentState = haveUnderscore;
            }
            else if ( iToken == StreamTokenizer.TT_WORD )
            {
              // Two words in a row mean the name was not followed by '=', so the rest of that
              // entry is skipped and parsing restarts at a fresh name.
              skipToEndOfDelimiter( st, cntOpenBraces );
              currentState = initialState;
              currentArgName = "";
            }
            else
            {
              currentState = processSyntaxError( st, cntOpenBraces );
              currentArgName = "";
            }
            
            continue;

          case readValue:
            if ( iToken == StreamTokenizer.TT_NUMBER )
            {
              int arg = (int)st.nval;

              if ( currentArgName.compareTo( "id" ) == 0 )
              {
                m_charSetId = arg;
                // Every stored value re-checks completeness so the loop can end early. When no
                // replacement_chars block appears, checkAllData never returns true and the whole
                // input is read.
                allDataFound = checkAllData();
              }
              else if ( currentArgName.compareTo( "default_replacement_char" ) == 0 )
              {
                // A zero number token is replaced by what getInteger reads from the stream,
                // because a stored 0 would count as unset for checkAllData and
                // get2ByteOraCharReplacement.
                if ( arg == 0 )
                  arg = getInteger( st );
                m_oraCharReplacement = arg;
                allDataFound = checkAllData();
              } else if ( currentArgName.compareTo( "default_multibyte_replacement_char" ) == 0 )
              {
                if ( arg == 0 )
                  arg = getInteger( st );
                m_defaultMultibyteReplacementChar = arg;
                allDataFound = checkAllData();
              }

              // Only the first token of a numeric value is used; the rest of the line is
              // discarded, as it is for unknown numeric names.
              skipToEol( st );
            }
            else if ( iToken == StreamTokenizer.TT_WORD || iToken == '"' )
            {
              if ( currentArgName.compareTo( "name" ) == 0 )
              {
                m_charSetName = st.sval;
                allDataFound = checkAllData();
              }

              skipToEol( st );
            }
            else if ( iToken == '{' )
            {
              // For a brace block only its presence is recorded, and only for replacement_chars;
              // its contents are skipped at depth 2.
              if ( currentArgName.compareTo( "replacement_chars" ) == 0 )
                m_haveExtraUnicodeMapping = true;
              skipToEndOfDelimiter( st, 2 );
              cntOpenBraces = 2;
            }
            else
            {
              currentState = processSyntaxError( st, cntOpenBraces );
              currentArgName = "";
              continue;
            }

            currentArgName = "";
            currentState = initialState;
            continue;

          default:
            currentState = processSyntaxError( st, cntOpenBraces );
            currentArgName = "";
        } // switch
    } // read char.src file finished here
  }


  /**
   * Checks whether all of the required information has been read.
   * @return  true once every field has been set.
   */
  boolean checkAllData()
  {
    // All five conditions must hold, so a set whose id or either replacement character is 0 is
    // never seen as complete.
    return (
         m_charSetName             != null
      && m_charSetId               != 0
      && m_oraCharReplacement      != 0
      && m_defaultMultibyteReplacementChar  != 0
      && m_haveExtraUnicodeMapping
           );
  }


  String getCharSetName()
  {
    return m_charSetName;
  }


  int getCharSetId()
  {
    return m_charSetId;
  }


  /**
   * For example an id of 871 gives "367", lowercase and without leading zeros.
   */
  String getCharSetIdHex()
  {
    return Integer.toHexString( m_charSetId );
  }


  int getOraCharReplacement()
  {
    return m_oraCharReplacement;
  }
  
  
  int get2ByteOraCharReplacement()
  {
    // Falls back to the single-byte replacement when no multibyte one was read. With
    // default_replacement_char 63 and no multibyte entry this returns 63.
    return (m_defaultMultibyteReplacementChar == 0) 
              ? m_oraCharReplacement
              : m_defaultMultibyteReplacementChar;
  }


  boolean haveExtraUnicodeMapping() 
  { 
    return m_haveExtraUnicodeMapping; 
  }


  /** return the default UCS replacement character for unmappable Unicode code
      points.
  */
  int getUcsReplacement()
  {
    return DEFAULT_UCS_REPLACEMENT;
  }
}
