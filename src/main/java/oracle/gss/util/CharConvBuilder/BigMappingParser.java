package oracle.gss.util.CharConvBuilder;

import java.io.IOException;
import java.io.StreamTokenizer;

/** BigMappingParser is a table parsing helper which provides a
 *  buildMappingTable() method to the parent MappingParser class for
 *  multibyte mapping tables with 32-bit code points.
 */
public class BigMappingParser extends MappingParser
{


    private final static boolean DEBUG = false;
    private static long INTEGERMASK = -1L;

    BigMappingParser(String partType,
                     StreamTokenizer inParser,
                     MappingSetter newSetter)
    {
        super(partType, inParser, newSetter);
    }


    // Return of FALSE indicates a fatal parse error.
    @Override
    boolean buildMappingTable(StreamTokenizer inParser, int skipLevels)
        throws IOException
    {
      // States: 0 expects a source number, 14 expects ':', 9 expects the destination, 15 expects
      // ',' or '}'. An entry reads "source : dest ,", and '}' ends the table.
      int inState = 0;
      long source = 0;
      long dest = 0;

      // Reaching EOF before the closing '}' still returns true.
      while(inParser.nextToken() != StreamTokenizer.TT_EOF)
        {
          switch(inState)
            {

//------------------------------------------------------------------------
// Skip to start of source.
//------------------------------------------------------------------------

              case 0:
                switch(inParser.ttype)
                  {

// START SOURCE CODE POINT
                    case StreamTokenizer.TT_NUMBER:
                      source = TokenParser.getLong(inParser) & INTEGERMASK;
                      if (source < 0) {
			System.err.println ("sourceCodePoint = "  + Long.toHexString (source));
                        TokenParser.processSyntaxError(inParser, skipLevels);
                        return false;
                      }
                      inState = 14;
                      continue;

// END OF TABLE
                    case '}':
                      return true;

                  }
                // Tokens other than a number or '}' are ignored while looking for a source.
                continue;

//------------------------------------------------------------------------
// Skip to colon.
//------------------------------------------------------------------------

             case 14:
                switch(inParser.ttype)
                  {
                    case ':':
                      inState = 9;
                      continue;

                    default:
                      TokenParser.processSyntaxError(inParser, skipLevels);
                      // FALL THROUGH TO FATAL ERROR
                  }
                // MEANS TABLE EXITED OUT OF FORMAT, RETURN FAILED
                return false;

//------------------------------------------------------------------------
// Destination code point.
//------------------------------------------------------------------------

              case 9:
                // The token after ':' is read as the destination.
                dest = TokenParser.getLong(inParser) & INTEGERMASK;
                if (dest < 0) {
                  TokenParser.processSyntaxError(inParser, skipLevels);
                  return false;
                }
                inState = 15;
                continue;


//------------------------------------------------------------------------
// Skip to , or }.
//------------------------------------------------------------------------

             case 15:
                switch(inParser.ttype)
                  {
                    case ',':
                    case '}':
                      break;

                    default:
                      TokenParser.processSyntaxError(inParser, skipLevels);
                      return false;
                  }

                // Both values are cast to int before storing. If the setter rejects a pair, the
                // whole table fails and the line number is reported.
                if (!m_setter.set((int)source, (int)dest)) {
                  m_setter.printErrorMsg(
                    "      Error at line " + inParser.lineno());
                  return false;
                }
                // END OF TABLE
                if (inParser.ttype == '}')
                  return true;
                inState = 0;
                continue;
          }

      }

      // EOF reached before '}'
      return true;
    }

}
