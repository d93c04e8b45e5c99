/*
 * Scans a character-set definition for its base character set, its flags block and its
 * character_data code-point table, then classifies the encoding into a numeric typeID. The
 * constructor drives the same name, '=', value state machine as its parent and hands brace blocks
 * named flags and character_data to parseFlagInfo and parseCharInfo. Those two fill the shared
 * flags, the widest code-point length in maxByte and the table of distinct lead codes. After the
 * input ends, typeID is derived from maxByte and the flags. It stays at -1 when the set is
 * Unicode, has more than four lead codes, or matches no rule.
 */
package oracle.gss.util.CharConvBuilder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StreamTokenizer;

public class DataTypeParser extends CharDataParser
{  
  private static final boolean DEBUG = false;
  
  private long INTEGERMASK    = 0xFFFFFFFFFFFFFFFFL;
  /**
   * Clears the low 16 bits, so shifting the masked code point right by 16 leaves its lead part:
   * 0x8FA2B3 yields 0x8F.
   */
  private long HIGHBYTEMASK   = 0xFFFFFFFFFFFF0000L;
  private int  MAXLEADCODE    = 4;
  /**
   * Distinct lead parts seen so far, where a 0 entry marks a free slot. Only code points above
   * 0xFFFF are recorded, and their lead part is never 0.
   */
  private char LeadCode[]     = new char[MAXLEADCODE];
  /**
   * Byte length of the widest source code point seen; it stays 0 until character_data yields one.
   */
  private int maxByte;
  private boolean fixedWidth;
  private boolean isEBCDICBASED;
  private boolean isASCIIBASED;
  private boolean isFIXEDWIDTH;
  private boolean isSHIFT;
  private boolean isUNICODE;
  private boolean isSPECIALRANGE;
  private boolean tooManyLeadCode;
  
  
  /**
   * Stays -1 until classification succeeds; the values chosen are listed where the constructor
   * switches on maxByte.
   */
  public int typeID;
  public int baseCharID;
  
  
  /**
   * The parent's no-argument constructor runs implicitly, so the parent's name, id and replacement
   * fields keep their defaults here.
   */
  public DataTypeParser( FileInputStream fis ) throws IOException
  {
    StreamTokenizer st = getTokenizer( fis );
    
    maxByte = 0;
    fixedWidth = true;
    isEBCDICBASED = false;
    isASCIIBASED = false;
    isFIXEDWIDTH = false;
    isSHIFT = false;
    isUNICODE = false;
    isSPECIALRANGE = false;
    tooManyLeadCode = false;
    
    typeID = -1;
    baseCharID = -1;
    
    for (int i=0; i < MAXLEADCODE; i++)
      LeadCode[i] = 0;
    
    final int initialState = 0;
    final int haveArgName = 1;
    final int haveUnderscore = 2;
    final int readValue = 3;
    
    int currentState = initialState;
    
    int cntOpenBraces = 1;
    int iToken = 0;
    
    String currentArgName = "";
    
    while ( ( iToken = st.nextToken() ) != StreamTokenizer.TT_EOF )
    { 
      switch ( currentState )
      {
        case initialState:
          // fall through
        case haveUnderscore:
          // Unlike the parent, stray tokens before a name are dropped silently instead of being
          // reported.
          if ( iToken != StreamTokenizer.TT_WORD && iToken != '"' )
          {
            currentArgName = "";
            continue;
          }  
          
          currentArgName = currentArgName + st.sval;
          currentState = haveArgName;
          cntOpenBraces = 1;
          continue;
        
        case haveArgName:
          if ( iToken == '=' )
            currentState = readValue;
          else if ( iToken == '_' )
          {
            currentArgName = currentArgName + (char) iToken;
            currentState = haveUnderscore;
          }
          else if ( iToken == StreamTokenizer.TT_WORD )
          {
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
          // Scalar values are kept only for base_char_set; other names have their value skipped.
          if ( iToken != '{' )
          {
            if ( currentArgName.compareTo( "base_char_set" ) == 0 )
              baseCharID = getInteger( st );
            else
              skipToEndOfDelimiter( st, cntOpenBraces );
          }
          else if ( currentArgName.compareTo( "character_data" ) == 0 )
            parseCharInfo( st, cntOpenBraces );
          else if ( currentArgName.compareTo( "flags" ) == 0 )
            parseFlagInfo( st, cntOpenBraces );
          else
          {
            // Unrecognised brace blocks are skipped at depth 2. That depth is kept for later error
            // handling until the next name resets it.
            skipToEndOfDelimiter( st, 2 );
            cntOpenBraces = 2;
          }
          
          currentArgName = "";
          currentState = initialState;  
          continue;

        default:
          currentState = processSyntaxError( st, cntOpenBraces );
          currentArgName = "";
        } // switch
          
      } // while
        
      // The lead-code overflow check comes first and returns at once, so no type is derived from a
      // partly accepted table.
      if ( tooManyLeadCode )
      {
        System.err.println( "Ginstall can not support character sets with" );
        System.err.println( "more than 4 lead codes" );
        typeID = -1;
        return;
      }
        
      // Unicode sets keep typeID at -1; the byte-length rules below apply only to the other sets.
      if (isUNICODE)
        ;
      else
      {
        // Derive the encoding type from the widest code point and the flags.
        switch (maxByte)
        {         
          // Four-byte sets get 3 when fixed width and 5 otherwise.
          case 4:
            if (isFIXEDWIDTH)
              typeID = 3;
            else
              typeID = 5;
        
            break;          
        
          // A three-byte set gets 2 only when not fixed width; a fixed-width one keeps -1.
          case 3:
            if (!isFIXEDWIDTH)
              typeID = 2;             
            break;
                
          // For two-byte sets the flags are tried in the order shift, fixed, special range. A
          // table holding 0x41, 0xA1 and 0x8140 with no flags has isSPECIALRANGE set by 0xA1 and
          // so gets 4.
          case 2:
            if (isSHIFT)
              typeID = 7;
            else if (isFIXEDWIDTH)
              typeID = 6;
            else if (isSPECIALRANGE)
              typeID = 4;
            else
              typeID = 1;
            
            break;
      
          case 1:
            typeID = 0;
            break;
        
          // Also reached for maxByte 0, when no character_data entry was read, which is reported
          // with the same message.
          default:
            System.err.println( "Ginstall can not support character sets with" );
            System.err.println( "characters longer than 4 bytes" );
            typeID = -1;
        }
      }       
  }


  /**
   * Skips tokens up to the first word, returning false at end of input and true at an empty block,
   * then reads everything up to '}' as one string. Flags are matched by substring, so one string
   * can set several of them, and any word containing, say, shift counts.
   */
  private boolean parseFlagInfo( StreamTokenizer st, int cntOpenBraces ) 
      throws IOException
  {
    while ( true )
    {
      int iToken = st.nextToken();
      if ( iToken == StreamTokenizer.TT_EOF )
        return false;

      if ( iToken == '}' )
        return true;

      if ( iToken == StreamTokenizer.TT_WORD )
        break;
    }

    String flagItem = getString( st, '}' );
    if ( flagItem.indexOf( "ascii" ) != -1 )
      isASCIIBASED = true;
    if ( flagItem.indexOf( "fixed" ) != -1 )
      isFIXEDWIDTH = true;
    if ( flagItem.indexOf( "ebcdic" ) != -1 )
      isEBCDICBASED = true;
    if ( flagItem.indexOf( "shift" ) != -1 )
      isSHIFT = true;
    if ( flagItem.indexOf( "unicode" ) != -1 )
      isUNICODE = true;

    return true;
  }


  /**
   * Reads entries of the form source : target separated by commas until '}' or end of input. Only
   * the source code point is used, to track maxByte, isSPECIALRANGE and the lead codes. A
   * malformed entry returns false after processSyntaxError, and the state numbers only need to be
   * distinct.
   */
  private boolean parseCharInfo(StreamTokenizer st, int cntOpenBraces) 
      throws IOException
  {
    final int initState = 0;
    final int haveSourceCodePoint = 9;
    final int haveTargetCodePoint = 14;
    final int haveUnicode4ByteMapping = 15;

    int currentState = initState;
    long sourceCodePoint = 0L;

    for ( ; ; )
    {
      int iToken = st.nextToken();
      if ( iToken == StreamTokenizer.TT_EOF )
        return true;

      switch ( currentState )
      {
        case initState:
          if ( iToken == StreamTokenizer.TT_NUMBER )
          {
            try
            {
              sourceCodePoint = getLong( st );
              // The cast keeps 16 bits, so a four-byte code point such as 0x8EA1A2B3 yields a lead
              // part of 0x8EA1, while a three-byte one yields a single byte.
              char HighByte = (char) ((HIGHBYTEMASK & sourceCodePoint) >> 16);

              if (sourceCodePoint > 0xFFFFL)
              {
                int i = 0;
      
                // Finds the lead part or stores it in the first free slot; falling off the end
                // means a fifth distinct lead part.
                for ( i = 0; i < MAXLEADCODE; i++)
                {
                  if (LeadCode[i] == 0)
                  {
                    LeadCode[i] = HighByte;
                    break; 
                  }
                  else if (LeadCode[i] == HighByte)
                    break;
                }
      
                if (i >= MAXLEADCODE)
                {
                  processSyntaxError( st, cntOpenBraces );
                  // The flag is acted on only after the whole input is read, in the constructor.
                  tooManyLeadCode = true;
                }
              }
      
              //get maxByte
              if (sourceCodePoint > 0xFFFFFF) // 4 byte
                maxByte = Math.max( maxByte, 4 );      
              else if (sourceCodePoint > 0xFFFF) // 3 byte
                maxByte = Math.max( maxByte, 3 );
              else if (sourceCodePoint > 0xFF) // 2 byte
                maxByte = Math.max( maxByte, 2 );
              else
              {
                maxByte = Math.max( maxByte, 1 );
      
                // Single-byte code points above 0x7F mark the set as using the upper half of the
                // byte range.
                if (sourceCodePoint > 0x7F)
                  isSPECIALRANGE = true;         
              }
            }
            catch (NumberFormatException nfe)
            {          
              System.err.println( "sourceCodePoint = " 
                        + Long.toHexString(sourceCodePoint) );
              processSyntaxError( st, cntOpenBraces );
              return false;
            }
      
            currentState = haveSourceCodePoint;
            break;
          }
    
          if ( iToken == '}' )
            return true;
    
          break;

        case haveSourceCodePoint:
          if ( iToken != ':' )
          {
            processSyntaxError( st, cntOpenBraces );
            return false;
          }
          currentState = haveTargetCodePoint;
          break;

        case haveTargetCodePoint:
          try
          {
            // The target is checked by parsing it, but its value is not kept.
            getLong( st );
          } 
          catch (NumberFormatException nfe) 
          {
            processSyntaxError( st, cntOpenBraces );
            return false;
          }
    
          currentState = haveUnicode4ByteMapping;
          break;

        case haveUnicode4ByteMapping:
          if ( iToken == ',' || iToken == '}' )
          {
            if ( iToken == ',' )
            {
              currentState = initState;
              break;
            }
        
            return true;
          }
      
          processSyntaxError( st, cntOpenBraces );
          return false;
      } // switch
    } // for

  } // parseCharInfo
}
