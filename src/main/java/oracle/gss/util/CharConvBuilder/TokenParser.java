/*
 * Static helpers that parsers call on one tokenizer they share: getTokenizer sets it up, getLong,
 * getInteger and getString read from the current token onward, and the skip methods move past an
 * entry after an error. The read methods expect the caller to have already called nextToken. The
 * skip methods switch end-of-line tokens on only while they run and turn them off again in
 * finally.
 */
package oracle.gss.util.CharConvBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;

/**
 * Token helpers shared by the character data parsers. The tokenizer parses numbers, so "0x3F"
 * arrives as the number 0 followed by the word "x3F"; getInteger and getLong put the two back
 * together. Words are lower-cased, '_' is an ordinary character and '#' starts a comment.
 */
public class TokenParser
{
  static StreamTokenizer getTokenizer( InputStream is )
  {
    // ISO-8859-1 maps every byte to one char, so any file reads without decoding errors.
    StreamTokenizer st = new StreamTokenizer(
        new BufferedReader( new InputStreamReader( is, java.nio.charset.StandardCharsets.ISO_8859_1 ) ) );
    st.commentChar( '#' );
    st.lowerCaseMode( true );
    return st;
  }

  /**
   * Skips the rest of the current line.
   */
  static void skipToEol( StreamTokenizer st ) throws IOException
  {
    st.eolIsSignificant( true );
    try
    {
      int token;
      do
        token = st.nextToken();
      while ( token != StreamTokenizer.TT_EOL && token != StreamTokenizer.TT_EOF );
    }
    finally
    {
      st.eolIsSignificant( false );
    }
  }

  /**
   * levels 1 skips the rest of a plain entry: to the end of its line, or past the '}' that closes
   * a block opened on it. levels 2 or more skips past the '}' that closes levels - 1 open blocks.
   */
  static void skipToEndOfDelimiter( StreamTokenizer st, int levels ) throws IOException
  {
    // depth counts blocks still to close. With levels 1 it starts at 0, where an end of line ends
    // the skip unless a '{' comes first; with levels 3 it starts at 2 and returns after the second
    // '}'.
    int depth = levels - 1;
    st.eolIsSignificant( depth == 0 );
    try
    {
      for ( int token = st.nextToken(); token != StreamTokenizer.TT_EOF; token = st.nextToken() )
      {
        if ( token == '{' )
        {
          depth++;
          // Inside a block, line ends no longer end the skip, so a block spread over several lines
          // is skipped whole.
          st.eolIsSignificant( false );
        }
        else if ( token == '}' && depth > 0 && --depth == 0 )
          return;
        else if ( token == StreamTokenizer.TT_EOL && depth == 0 )
          return;
      }
    }
    finally
    {
      st.eolIsSignificant( false );
    }
  }

  /**
   * Reports the line of a syntax error and skips past the faulty entry.
   * @return the state to go on in: 0, the start of an entry
   */
  static int processSyntaxError( StreamTokenizer st, int levels ) throws IOException
  {
    System.err.println( "Syntax error at line " + st.lineno() + ": " + st );
    skipToEndOfDelimiter( st, levels );
    return 0;
  }

  /**
   * Reads the current token as getLong does.
   * @throws NumberFormatException if the token is not a number or the number does not fit an int
   */
  static int getInteger( StreamTokenizer st ) throws IOException
  {
    long value = getLong( st );
    // The int cast changes any value out of range, e.g. 0x100000000 becomes 0, so the comparison
    // detects overflow.
    if ( value != (int) value )
      throw new NumberFormatException( "Number too big at line " + st.lineno() + ": " + value );
    return (int) value;
  }

  /**
   * Reads the current token as a number, in decimal or in hex written as "0x...".
   * @throws NumberFormatException if the token is not a number
   */
  static long getLong( StreamTokenizer st ) throws IOException
  {
    if ( st.ttype != StreamTokenizer.TT_NUMBER )
      throw new NumberFormatException( "Number expected at line " + st.lineno() + ": " + st );
    // Hex begins as the number 0 followed by a word; with lower-case mode "0x3F" reads as 0 and
    // "x3f", parsed as 63. Any other next token is pushed back, so a plain 0 leaves the stream
    // where it was; a word like "xz" makes parseLong throw NumberFormatException.
    if ( st.nval == 0 )
    {
      if ( st.nextToken() == StreamTokenizer.TT_WORD && st.sval.startsWith( "x" ) )
        return Long.parseLong( st.sval.substring( 1 ), 16 );
      st.pushBack();
    }
    // The cast truncates toward zero, so 2.7 reads as 2.
    return (long) st.nval;
  }

  /**
   * Joins the current word and the tokens after it, up to the delimiter, which is consumed.
   */
  static String getString( StreamTokenizer st, char delimiter ) throws IOException
  {
    StringBuilder sb = new StringBuilder( st.sval == null ? "" : st.sval );
    for ( int token = st.nextToken(); token != delimiter && token != StreamTokenizer.TT_EOF;
          token = st.nextToken() )
    {
      // Tokens are joined by single spaces whatever the input spacing, and quoted strings add
      // their text without quotes; end of file also stops the loop.
      sb.append( ' ' );
      if ( token == StreamTokenizer.TT_NUMBER )
        sb.append( (long) st.nval );
      else if ( st.sval != null )
        sb.append( st.sval );
      else
        sb.append( (char) token );
    }
    return sb.toString();
  }
}
