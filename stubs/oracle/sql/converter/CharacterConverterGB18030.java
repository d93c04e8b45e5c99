/*
 * Stand-in for Oracle's GB18030 converter data class: the 1-2 byte tables that
 * oracle.gss.util.CharConvBuilder.CharConvGB18030Builder fills.
 */
package oracle.sql.converter;

public class CharacterConverterGB18030 extends CharacterConverter12Byte
{
}
