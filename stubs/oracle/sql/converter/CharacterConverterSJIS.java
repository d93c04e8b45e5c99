/*
 * Stand-in for Oracle's Shift-JIS converter data class: the 1-2 byte tables that
 * oracle.gss.util.CharConvBuilder.SJISMapSetter fills.
 */
package oracle.sql.converter;

public class CharacterConverterSJIS extends CharacterConverter12Byte
{
}
