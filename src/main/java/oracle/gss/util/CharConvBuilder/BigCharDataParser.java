package oracle.gss.util.CharConvBuilder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StreamTokenizer;

/** BigCharDataParser parses the header of multibyte Oracle character set
 *  data files.
 */
public class BigCharDataParser extends CharDataParser
{
    private final static boolean    DEBUG = false;


    /*
       BigCharDataParser():  Constructor.  Parses the header of a multibyte
       Oracle character set data file as key = value pairs, collecting the
       character set name, id and replacement characters.  Parsing stops
       at the end of the stream or once checkAllData() reports that all
       required data has been found.
    */
    BigCharDataParser(FileInputStream inStream)
      throws IOException
    {
      StreamTokenizer inParser = TokenParser.getTokenizer(inStream);

      // Parse the header.
      int inState = 0;
      boolean done = false;
      // Depth passed to processSyntaxError. It is reset to 1 when a key starts and set to 2 after
      // a skipped '{' section.
      int skipLevels = 1;    // Levels passed on when skipping after an error.
      // Key parts are joined across '_' tokens. "default", '_', "replacement", '_', "char" rebuild
      // "default_replacement_char".
      String keybuf = "";    // Accumulator for keys, for combining key parts.

      // States: 0 expects a key, 1 expects '=' or '_', 2 expects the key part after '_', 3 expects
      // the value. nextToken runs before done is tested, so one more token is read after the last
      // needed value.
      while (inParser.nextToken() != StreamTokenizer.TT_EOF && !done) {
        switch(inState)
          {

//------------------------------------------------------------------------
// STATE 0: At beginning of a key.
//------------------------------------------------------------------------

            case 0:
              switch(inParser.ttype)
                {

// START KEY
                case StreamTokenizer.TT_WORD:
                case '"':
                  keybuf += inParser.sval;
                  inState = 1;
                  skipLevels = 1;
                  continue;

                default:
                  break;        // Fall out of switch to common code below.
                }

              // If control falls through the switch, we have a parse error.
              inState = TokenParser.processSyntaxError(inParser, skipLevels);
              keybuf = "";
              continue;

//------------------------------------------------------------------------
// STATE 1: At a '=', or an '_' continuing the key.
//------------------------------------------------------------------------

            case 1:
              switch(inParser.ttype)
                {

// WORD: Not a key = value pair, skip it.
                case StreamTokenizer.TT_WORD:
                  // Two words in a row mean the line is not a key = value pair; it is skipped up
                  // to the current delimiter level.
                  TokenParser.skipToEndOfDelimiter(inParser, skipLevels);
                  keybuf = "";
                  inState = 0;
                  continue;

// VALUE FOLLOWS
                case '=':
                  inState = 3;
                  continue;

// KEY CONTINUES after an underscore.
                  case '_':                  
                    keybuf += (char)inParser.ttype;
                    inState = 2;
                    continue;

// SYNTAX ERROR
                default:
                  break;
                }
              // If control falls through the switch, we have a parse error.
              inState = TokenParser.processSyntaxError(inParser, skipLevels);
              keybuf = "";
              continue;

//------------------------------------------------------------------------
// STATE 2: Key part following an underscore.
//------------------------------------------------------------------------

         case 2:
            switch(inParser.ttype)
            {
                case StreamTokenizer.TT_WORD:
              case '"':
                    keybuf += inParser.sval;
              inState = 1;
              skipLevels = 1;
              continue;
              }
          inState = TokenParser.processSyntaxError(inParser, skipLevels);
              keybuf = "";
        continue;

//------------------------------------------------------------------------
// STATE 3: Value of a key = value pair.
//------------------------------------------------------------------------

                case 3:
              switch(inParser.ttype)
                {

// VALUE: Use integer constant following = as value.
                case StreamTokenizer.TT_NUMBER:
                  if (keybuf.compareTo("id") == 0) {
                    m_charSetId = (int)inParser.nval;
                    if (checkAllData())
                      done = true;
                  } else if (keybuf.compareTo("default_replacement_char") == 0) {
   		    // A zero from the tokenizer is not used as the value; the value is read again with
   		    // TokenParser.getLong instead.
   		    if ((int)inParser.nval != 0)
		      m_oraCharReplacement = (int)inParser.nval;
		    else
		      m_oraCharReplacement = (int)TokenParser.getLong(inParser);
                    if (checkAllData())
                      done = true;
                  } else if (keybuf.compareTo("default_multibyte_replacement_char") == 0) {
                    if ((int)inParser.nval != 0)
                      m_defaultMultibyteReplacementChar = (int)inParser.nval;
                    else
                      m_defaultMultibyteReplacementChar = (int)TokenParser.getLong(inParser);
                    if (checkAllData())
                      done = true;
                  }
                  // The rest of the line is ignored. A numeric value under an unknown key is
                  // dropped here as well.
                  TokenParser.skipToEol(inParser);
                  keybuf = "";
                  inState = 0;
                  continue;


// VALUE: Use string constant following = as value.
                case '"':
                case StreamTokenizer.TT_WORD:
                  // Only the "name" key is kept; string values of other keys are ignored.
                  if (keybuf.compareTo("name") == 0) {
                    m_charSetName = inParser.sval;
                    if (checkAllData())
                      done = true;
                  }
                  TokenParser.skipToEol(inParser);
                  keybuf = "";
                  inState = 0;

                  continue;

// NEW SECTION: Skip the new section, don't log as an error.
                case '{':
                  // A replacement_chars section is only recorded here, and its body is skipped two
                  // levels deep.
                  if (keybuf.compareTo("replacement_chars") == 0)
                    m_haveExtraUnicodeMapping = true;
                  TokenParser.skipToEndOfDelimiter(inParser, 2);
                  keybuf = "";
                  skipLevels = 2;
                  inState = 0;
                  continue;

// SYNTAX ERROR
                default:
                  break;
                }

                // On a syntax error the partial key is discarded, and parsing resumes in the state
                // returned by processSyntaxError.
                inState = TokenParser.processSyntaxError(inParser, skipLevels);
                keybuf = "";
                continue;

// UNKNOWN STATE
            default:
                inState = TokenParser.processSyntaxError(inParser, skipLevels);
                keybuf = "";
                continue;
          }

      // We fall out of loop if we're done or encounter end of stream token.
      }

    } // End of constructor body.

} // End of outer class.
