/*
 * Stand-in for the character converter base class of Oracle's globalization library, whose
 * converter classes are not served in this form (ojdbc8 has no such base). Only the members
 * that oracle.gss.util.CharConvBuilder calls are here.
 */
package oracle.sql.converter;

import java.io.Serializable;
import java.util.Vector;

public abstract class CharacterConverter implements Serializable
{
  public int m_oracleId;
  /** Rows of { Unicode code (UTF-16 form), Oracle code } beyond the main tables. */
  public int[][] extraUnicodeToOracleMapping;

  /** Adds an int[] { source code, Unicode code point } for each mapping the tables hold. */
  public abstract void extractCodepoints(Vector accumulator);

  public abstract char getUCS2CharRep();

  public abstract char getOraChar1ByteRep();

  public abstract char getOraChar2ByteRep();

  public void extractExtraMappings(Vector accumulator)
  {
    if (extraUnicodeToOracleMapping == null)
      return;
    for (int i = 0; i < extraUnicodeToOracleMapping.length; i++)
      accumulator.addElement(new int[] { extraUnicodeToOracleMapping[i][0],
                                         extraUnicodeToOracleMapping[i][1] });
  }

  public boolean hasExtraMappings()
  {
    return extraUnicodeToOracleMapping != null && extraUnicodeToOracleMapping.length > 0;
  }

  /** Turns a table value, a UTF-16 unit or surrogate pair packed as (high << 16) | low, into a code point. */
  static int toCodePoint(int ucs)
  {
    if ((ucs >>> 16) == 0)
      return ucs;
    return Character.toCodePoint((char) (ucs >>> 16), (char) (ucs & 0xFFFF));
  }

  /**
   * Reads a block-packed two-level table: level1 gives each used high-byte group's offset into
   * level2, in rising order, and a group owns the level2 slots below the next group's offset.
   * prefix(group) gives the bits above the high byte of that group's codes.
   */
  static void extractPacked(char[] level1, int[] level2, int groupsPerPrefix, int[] prefixes,
                            Vector accumulator)
  {
    if (level1 == null || level2 == null)
      return;
    for (int g = 0; g < level1.length; g++)
    {
      if (level1[g] == 0xFFFF)
        continue;
      int next = level2.length;
      for (int h = g + 1; h < level1.length; h++)
        if (level1[h] != 0xFFFF)
        {
          next = level1[h];
          break;
        }
      int prefix = prefixes == null ? 0 : prefixes[g / groupsPerPrefix];
      for (int lo = 0; lo < 256 && level1[g] + lo < next; lo++)
      {
        int ucs = level2[level1[g] + lo];
        if (ucs != -1)
          accumulator.addElement(new int[] { (prefix << 16) | ((g % groupsPerPrefix) << 8) | lo,
                                             toCodePoint(ucs) });
      }
    }
  }
}
