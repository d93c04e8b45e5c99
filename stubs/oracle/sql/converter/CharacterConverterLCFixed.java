/*
 * Stand-in for Oracle's fixed-width leading-code converter data class: the leading-code tables
 * that oracle.gss.util.CharConvBuilder.LCFixedMapSetter fills, and a 4-byte replacement.
 */
package oracle.sql.converter;

public class CharacterConverterLCFixed extends CharacterConverterJAEUC
{
  public int m_4ByteOraCharReplacement;
}
