/*
 * Provides shared constants and helpers that turn a numeric charset id into a four-digit lowercase
 * hex string, either alone or after the "CharacterConverter" prefix.
 */
package oracle.gss.util.CharConvBuilder;

public class CharConvBuilder {

    public static String CHARCONVSUPERCLASS = "CharacterConverter";
    public static String CONVERTERDIR = "/oracle/sql/converter_xcharset/";
    public static String HEXPREFIX = "0000";

    public static String formatCharConvClassName(int id)
    {
        String tmpstr = Integer.toHexString(id);
        // Ids above 0xFFFF make the end index negative, so substring throws.
        return(CHARCONVSUPERCLASS + HEXPREFIX.substring(0,
                                HEXPREFIX.length() - tmpstr.length()) + tmpstr);
    }

    static String formatCharsetId(int id)
    {
        String tmpstr =  Integer.toHexString(id);
        return(HEXPREFIX.substring(0, HEXPREFIX.length() - tmpstr.length())+tmpstr);
    }
}
