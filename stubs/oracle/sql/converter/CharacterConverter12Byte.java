/*
 * Stand-in for Oracle's 1-2 byte converter data class, in the shape that
 * oracle.gss.util.CharConvBuilder fills: a block-packed two-level table from source code to
 * Unicode.
 */
package oracle.sql.converter;

import java.util.Vector;

public class CharacterConverter12Byte extends CharacterConverter
{
  public char m_ucsCharReplacement;
  public char m_1ByteOraCharReplacement;
  public char m_2ByteOraCharReplacement;
  public char[] m_ucsCharLevel1;
  public int[] m_ucsCharLevel2;

  public void extractCodepoints(Vector accumulator)
  {
    extractPacked(m_ucsCharLevel1, m_ucsCharLevel2, 256, null, accumulator);
  }

  public char getUCS2CharRep()
  {
    return m_ucsCharReplacement;
  }

  public char getOraChar1ByteRep()
  {
    return m_1ByteOraCharReplacement;
  }

  public char getOraChar2ByteRep()
  {
    return m_2ByteOraCharReplacement;
  }
}
