/*
 * Stand-in for Oracle's single-byte converter data class in the shape that
 * oracle.gss.util.CharConvBuilder fills (ojdbc8 has a class of this name with another shape,
 * which this one shadows on the class path).
 */
package oracle.sql.converter;

import java.util.Vector;

public class CharacterConverter1Byte extends CharacterConverter
{
  public char m_ucsReplacement;
  public byte m_oraCharReplacement;
  /** Unicode value (UTF-16 form) of each byte, -1 where the byte has none. */
  public int[] m_ucsChar;

  public void extractCodepoints(Vector accumulator)
  {
    if (m_ucsChar == null)
      return;
    for (int i = 0; i < m_ucsChar.length; i++)
      if (m_ucsChar[i] != -1)
        accumulator.addElement(new int[] { i, toCodePoint(m_ucsChar[i]) });
  }

  public char getUCS2CharRep()
  {
    return m_ucsReplacement;
  }

  public char getOraChar1ByteRep()
  {
    return (char) (m_oraCharReplacement & 0xFF);
  }

  public char getOraChar2ByteRep()
  {
    return getOraChar1ByteRep();
  }
}
