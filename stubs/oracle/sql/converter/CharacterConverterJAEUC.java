/*
 * Stand-in for Oracle's JA EUC converter data class, in the shape that
 * oracle.gss.util.CharConvBuilder.JAEUCMapSetter fills: one block of level-1 entries per
 * leading code (the bytes above the low two), each row of m_ucsCharLeadingCode holding a
 * leading code and its block's start in level 1.
 */
package oracle.sql.converter;

import java.util.Vector;

public class CharacterConverterJAEUC extends CharacterConverter12Byte
{
  public char[][] m_ucsCharLeadingCode;

  public void extractCodepoints(Vector accumulator)
  {
    if (m_ucsCharLeadingCode == null || m_ucsCharLeadingCode.length == 0)
      return;
    int[] prefixes = new int[m_ucsCharLeadingCode.length];
    for (int i = 0; i < prefixes.length; i++)
      prefixes[i] = m_ucsCharLeadingCode[i][0];
    extractPacked(m_ucsCharLevel1, m_ucsCharLevel2, m_ucsCharLevel1.length / prefixes.length,
                  prefixes, accumulator);
  }
}
