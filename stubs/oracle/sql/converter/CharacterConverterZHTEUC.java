/*
 * Stand-in for Oracle's ZHT EUC converter data class: the leading-code tables that
 * oracle.gss.util.CharConvBuilder.ZHTEUCMapSetter fills, read back as the JA EUC ones are.
 */
package oracle.sql.converter;

public class CharacterConverterZHTEUC extends CharacterConverterJAEUC
{
}
