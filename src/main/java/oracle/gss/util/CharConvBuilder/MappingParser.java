/*
 * Reads a stream of name = { ... } sections from a StreamTokenizer and feeds the entries of the
 * section whose name matches the keyword to a MappingSetter. parseMapping walks the outer syntax,
 * joining word or quoted tokens linked by '_' into a name, and hands control to buildMappingTable
 * at a matching '{'. buildMappingTable consumes source : unicode pairs separated by commas up to
 * '}' and passes each pair to the setter's set. When input ends, finish is called on the setter
 * only if a matching section was read, so input without the keyword leaves the setter untouched.
 */
package oracle.gss.util.CharConvBuilder;

import java.io.IOException;
import java.io.StreamTokenizer;

public class MappingParser extends TokenParser
{
  private static final boolean DEBUG = false;

  String                m_keyword;
  StreamTokenizer       m_tokenizer;
  MappingSetter m_setter;

  MappingParser (String keyword, StreamTokenizer tokenizer, 
                MappingSetter setter)
  {
    m_keyword = keyword;
    m_tokenizer = tokenizer;
    m_setter = setter;      
  }

  boolean parseMapping()
  throws IOException
  {
    String id = "";
    boolean mappingFound = false;

    // States: 0 identifier, 1 delimiter, 2 identifier continuation, 3 keyword
    int expectedToken = 0;
    // Passed to the syntax-error and skip helpers; it becomes 2 right after a section is handled
    // and goes back to 1 as soon as the next name token arrives.
    int errorType  = 1;


    for (;;)
    {
      int token = m_tokenizer.nextToken();

      // End of input in any state stops parsing without an error, even in the middle of a name.
      if (token == StreamTokenizer.TT_EOF)
      {
        // Wrap up table generation
        if (mappingFound) m_setter.finish();
        break;
      }

      switch (expectedToken)
      {
        case 0:
        case 2:
          if (token == StreamTokenizer.TT_WORD || token == '\"')
          {
            // For a quoted token StreamTokenizer puts the text between the quotes in sval, so
            // quoted and bare names join the same way; e.g. tokens char, '_', map build the name
            // char_map.
            id += m_tokenizer.sval;
            expectedToken = 1;
            errorType = 1;
          }

          else
          {
            expectedToken = processSyntaxError (m_tokenizer, errorType);
            id = "";
          }
        break;

        case 1:
          if (token == StreamTokenizer.TT_WORD || token == '\"')
          {
            // Two name tokens in a row do not form a name, so the rest of that entry is skipped
            // and parsing restarts at state 0.
            skipToEndOfDelimiter(m_tokenizer, errorType);
            id = "";
            expectedToken = 0;
          }

          else if (token == '_')
          {
            id += (char) token;
            expectedToken = 2;
          }

          else if (token == '=')
          {
            expectedToken = 3;
          }

          else
          {
            expectedToken = processSyntaxError (m_tokenizer, errorType);
            id = "";
          }

        break;

        case 3:
          if (token == StreamTokenizer.TT_WORD || token == StreamTokenizer.TT_NUMBER ||
              token == '\"')
          {
            skipToEndOfDelimiter (m_tokenizer, errorType);

            expectedToken = 0;
            id = "";
          }

          else if (token == '{')
          {
            // Because the name is lowercased, only an all-lowercase m_keyword can ever match.
            id = id.toLowerCase();

            // Process according to keyword found
            if (id.compareTo (m_keyword) == 0)
            {
              // A failure inside the table aborts the whole parse, and finish is not called.
              if (buildMappingTable(m_tokenizer, 2) == false)
                return false;

              mappingFound = true;
            }

            else
              skipToEndOfDelimiter (m_tokenizer, 2);

            expectedToken = 0;
            errorType = 2;
            id = "";
          }

          else
          {
            expectedToken = processSyntaxError (m_tokenizer, errorType);

            id = "";
          }
        break;

        default:
          expectedToken = processSyntaxError (m_tokenizer, errorType);

          id = "";
        break;
      }
    }

    return true;
  }


// FctName : buildMappingTable
// Parameters : 
//   in: 
//     StreamTokenizer tokenizer : 
//   out: none
// DescFunc
//    Read and process content found in section: (srcCode:ucsCode, ...)
//   output: true if no error
  boolean buildMappingTable (StreamTokenizer tokenizer, 
                            int             errorType)
  throws IOException
  {
    // States: 0 source code, 14 colon, 9 Unicode value, 15 comma or closing curly
    int expectedToken = 0;
    
    int oraCode = 0;
    int ucsCode = 0;

    for (;;)
    {
      int token = tokenizer.nextToken();

      if (token == StreamTokenizer.TT_EOF)
        break;
        
      switch (expectedToken)
      {
        case 0:
          
          // A '}' where a source code is expected closes the table, so an empty section or a
          // trailing comma is accepted; any other token besides a number is ignored here without
          // changing state.
          if (token == '}')
            return true;
            
          else if (token == StreamTokenizer.TT_NUMBER)
          {
            try 
            {
              oraCode = getInteger (tokenizer);
            }
            catch (NumberFormatException e)
            {
              processSyntaxError (tokenizer, errorType);
              return false;
            }
            
            expectedToken = 14;
          }
        break;
        
        case 14:
          if (token == ':')
            expectedToken = 9;
          else
          {
            processSyntaxError (tokenizer, errorType);
            return false;
          }
        break;
        
        case 9:
          try 
          {
            // Any token is accepted in this state; the long is cut to its low 32 bits by the cast
            // to int.
            ucsCode = (int) getLong (tokenizer);
          }
          catch (NumberFormatException e)
          {
            processSyntaxError (tokenizer, errorType);
            return false;
          }
            
          expectedToken = 15;
        break;
        
        case 15:
          if (token == ',' || token == '}')
          {
            // A pair reaches the setter only once its ',' or '}' arrives.
            if (m_setter.set (oraCode, ucsCode) == true)
            {
              if (token == ',') 
                expectedToken = 0;
              else 
                return true;
            }

            else
              {
                m_setter.printErrorMsg ("      Error at line " + tokenizer.lineno ());
                return false;
              }          
          }
          
          else
          {
            processSyntaxError (tokenizer, errorType);
            return false;
          }
          
        break;
      }
    }
    

    // Reached only when input ends inside a section, which still counts as success.
    return true;
  }
}
