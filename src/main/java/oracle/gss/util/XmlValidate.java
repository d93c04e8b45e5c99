package oracle.gss.util;

import java.io.Serializable;
import java.util.Locale;

import oracle.sql.ConverterArchive;

/** The XmlValidate class declares variables and methods used for validation of XML
    syntax.
    XmlValidate class validates names and converts between SQL names and
    XML names. */
public class XmlValidate implements Serializable
{

  // Escape modes for encoding XML names
  /** Escape mode for partial escaping.
      A ':' after the first character and a leading 'XML' are left
      unescaped. This option gives the smallest encoding.*/
  public static final short PARTIAL_ESCAPE = 0;
 /** Escape mode for full escaping.
     Also escapes every ':' and a leading 'XML'. The encoding might be
     larger.*/
  public static final short FULL_ESCAPE = 1;


  // Instance variable declaration
  private static final String UNICODEFILE=
              "/oracle/gss/util/data/unicodeprop.glb";
  /**
   * Property table read once per instance; every check below except the ASCII letter shortcuts
   * looks characters up in it.
   */
  private UnicodeProperty UnicodeProp;

   /**
   * Initializing unicode property.
   */
  public XmlValidate()
  {
    // Each new instance reads the table again from UNICODEFILE, so reuse an instance rather than
    // creating one per check.
    UnicodeProp = (UnicodeProperty)new ConverterArchive(). readObj(UNICODEFILE);
  }

   /**
   * Check if the Character is a Letter according to the XML 1.0 standard
   * @param unicode - UCS4 code point of the character
   * @return  true if it is a letter otherwise false
   */
  public boolean isLetter( int unicode )
  {

   // ASCII letters are answered without a table lookup.
   if (unicode >= 97 && unicode <= 122)
    return true;
  if (unicode >= 65 && unicode <= 90)
    return true;
  short prop = UnicodeProp.getProperties(unicode, UnicodeProperty.CLASSIFICATION);
  if ((prop != UnicodeProperty.LL) && (prop != UnicodeProperty.LU) &&
    (prop != UnicodeProperty.LO) && (prop != UnicodeProperty.LT) &&
    (prop != UnicodeProperty.NL))
    return false;
  else
    return true;

  }

    /**
   * Check if the Character is a Digit according to the XML 1.0 standard
   * @param unicode - UCS4 code point of the character
   * @return  true if it is a Digit otherwise false
   */
  public boolean isDigit( int unicode )
  {

    return (UnicodeProp.getProperties(unicode, UnicodeProperty.CLASSIFICATION) == UnicodeProperty.ND);
  }

    /**
   * Check if the Character is a CombiningChar according to the XML 1.0
   * standard.
   * @param unicode - UCS4 code point of the character
   * @return  true if it is a CombiningChar otherwise false
   */
  public boolean isCombiningChar( int unicode )
  {

    short prop = UnicodeProp.getProperties(unicode, UnicodeProperty.CLASSIFICATION);
      // Compatibility characters never count as combining characters, even when their property
      // value matches.
      return (!isCompatibility(unicode) &&
            ((prop == UnicodeProperty.MN) ||
      (prop == UnicodeProperty.ME) ||
      (prop == UnicodeProperty.MC)));
  }

    /**
   * Check if the Character is a BaseChar according to the XML 1.0 standard
   * @param unicode - UCS4 code point of the character
   * @return  true if it is a BaseChar otherwise false.
   */
  public boolean isBaseChar( int unicode )
  {

    short prop = UnicodeProp.getProperties(unicode, UnicodeProperty.CLASSIFICATION);
    return (isLetter(unicode) ||
            isDigit(unicode)  ||
            (prop == UnicodeProperty.MN) ||
            (prop == UnicodeProperty.ME)     ||
            (prop == UnicodeProperty.MC));
  }

    /**
   * Check if the Character is an Ideographic according to the XML 1.0 standard
   * @param unicode - UCS4 code point of the character
   * @return  true if it is an Ideographic otherwise false
   */
  public boolean isIdeographic( int unicode )
  {
 return (isAlphaNum(unicode) || isPunctuation(unicode));

  }

    /**
   * Check if the Character is an AlphaNum according to the XML 1.0 standard
   * @param unicode - UCS4 code point of the character
   * @return  true if it is an AlphaNum otherwise false
   */
  public boolean isAlphaNum( int unicode )
  {

    short prop = UnicodeProp.getProperties(unicode, UnicodeProperty.CLASSIFICATION);
    return (isLetter(unicode) ||
     (prop == UnicodeProperty.ND) ||
     (prop == UnicodeProperty.NL) ||
     (prop == UnicodeProperty.NO));

  }

    /**
   * Check if the Character is Punctuation according to the XML 1.0 standard
   * @param unicode - UCS4 code point of the character
   * @return  true if it is a Punctuation otherwise false
   */
  public boolean isPunctuation( int unicode )
  {

    short prop = UnicodeProp.getProperties(unicode, UnicodeProperty.CLASSIFICATION);
    return ((prop == UnicodeProperty.PC) ||
     (prop == UnicodeProperty.PD) ||
     (prop == UnicodeProperty.PS) ||
     (prop == UnicodeProperty.PE) ||
     (prop == UnicodeProperty.PO));
  }

    /**
   * Check if the Character is a Namechar according to the XML 1.0 standard
   * @param unicode - UCS4 code point of the character
   * @return  true if it is a Namechar otherwise false
   */
  public boolean isNameChar( int unicode )
  {

    // Name ::= (Letter | '_' | ':') (NameChar)*
    // NameChar ::= Letter | Digit | '.' | '-' | '_' | ':' | CombiningChar |
    //    Extender

    // All Alphabets,
    if (unicode >= 97 && unicode <= 122)    // a-z
        return true;
    if (unicode >= 65 && unicode <= 90)     // A-Z
        return true;
    // _, ., :, -
    if (unicode == 95 || unicode == 46 || unicode == 58 || unicode == 45)
        return true;
    // Invalid escape character
    if (unicode == 47)
        return false;

    // Letter, Digit or CombiningChar
    short prop = UnicodeProp.getProperties(unicode, UnicodeProperty.CLASSIFICATION);
    // Only these property values make a name character. isFirstNameChar accepts a subset, so a
    // character it rejects but this method accepts is escaped only at position zero.
    switch (prop) {
    case UnicodeProperty.LU:
    case UnicodeProperty.LL:
    case UnicodeProperty.LT:
    case UnicodeProperty.MN:
    case UnicodeProperty.MC:
    case UnicodeProperty.ME:
    case UnicodeProperty.ND:
    case UnicodeProperty.NL:
    case UnicodeProperty.LM:
    case UnicodeProperty.LO:
      // Compatibility characters and U+20DD..U+20E0 are excluded
      return !isCompatibility(unicode) && !(unicode >= 8413 && unicode <= 8416);
    }

    // Modifier characters
    if ((unicode >= 699 && unicode <= 705) || unicode == 1369 ||
      unicode == 1765 || unicode == 1766)
    {
      // Modifier characters are both Letter and Extender
      // but according to specs, they should be processed as Letters here
      return true;
    }

    return false;
  }

    /**
   * Check if the Character is a FirstNamechar according
   * to the XML 1.0 standard
   * @param unicode - UCS4 code point of the character
   * @return  true if it is a FirstNamechar otherwise false
   */
  public boolean isFirstNameChar( int unicode )
  {

    // All Alphabets,
    if (unicode >= 97 && unicode <= 122)    // a-z
        return true;
    if (unicode >= 65 && unicode <= 90)     // A-Z
        return true;
    // _, :
    if (unicode == 95 || unicode == 58)
        return true;
    // Invalid escape character
    if (unicode == 47)
        return false;

    // Letter, other modifier chars or ideographic character
    short prop = UnicodeProp.getProperties(unicode, UnicodeProperty.CLASSIFICATION);
    // This set is narrower than in isNameChar. Properties MN, MC, ME, ND and LM are accepted only
    // after the first character.
    switch (prop) {
    case UnicodeProperty.LU:
    case UnicodeProperty.LL:
    case UnicodeProperty.LT:
    case UnicodeProperty.NL:
    case UnicodeProperty.LO:
      // Compatibility characters and U+20DD..U+20E0 are excluded
      return !isCompatibility(unicode) && !(unicode >= 8413 && unicode <= 8416);
    }

    // Modifier characters
    if ((unicode >= 699 && unicode <= 705) || unicode == 1369 ||
      unicode == 1765 || unicode == 1766)
    {
      // Modifier characters are both Letter and Extender
      // but according to specs, they should be processed as Letters here
      return true;
    }

    return false;
  }


  /**
   * Converts a string so that the string will be a name in which ':' will
   * convert to _x003A_, "_x" at beginning will convert to "_x005F_", 'xml' at
   * the beginning of string converts to "_xFFFF_ + string" in full escaping
   * mode, and characters which are not valid in a name become hex escaped.
   *
   * The first character is checked against the rules for the beginning
   * of a name, the remaining ones against the rules for name characters.
   * @param source - source name to be converted
   * @param mode - escaping mode to be used
   * @return the converted String
   */
  public String SqlToXmlName( String source, short mode )
  {

  /*
  - A ':' at the beginning is changed to '_x003A_'; elsewhere only in
    fully-escaped mode.
  - A leading "_x" is changed to "_x005F_x".
  - In fully-escaped mode, a leading (case-insensitive) "XML" is changed to
    "_xFFFF_" followed by the original three characters.
  - Characters which are not valid in an XML name are changed to _xHHHH_
    with 4 hex digits of the UCS2 character.
  - A high surrogate (D800..DBFF) followed by another character is changed
    to _xHHHHLLLL_ holding the hex digits of both UCS2 characters; a high
    surrogate at the end of the name is changed to _xHHHH_.
  */

    String targetString = new String();
    char c;
    int i=0, len, unicode;
    len = source.length();

    // Empty input is returned as is, so the charAt(0) below never runs on an empty string.
    if (len == 0) {
      return source;
    }

    // Process first character in source.
    c = source.charAt(i);

    // Replace ':' with an escaped sequence.
    if (c == ':') {
      // In partial mode this is the only place ':' is escaped. ":ab" becomes "_x003A_ab", while
      // "a:b" stays "a:b".
      targetString += "_x003A_";
      i++;
    }
    // Replace '_x' with an escaped sequence.
    else if (len >= 2 && source.substring(0, 2).equals("_x")) {
      // Only the '_' is escaped; the loop copies the 'x'. So "_xy" becomes "_x005F_xy", and
      // XmlToSqlName turns that back into "_xy".
      targetString += "_x005F_";
      i++;
    }
    // With full escaping, a name starting with XML (compared
    // case-insensitively) gets the _xFFFF_ prefix.
    else if (mode == FULL_ESCAPE && len >= 3 && source.substring(0, 3).
      toUpperCase(Locale.US).equals("XML"))
    {
        // The three characters keep their case: "xmlTag" becomes "_xFFFF_xmlTag". XmlToSqlName
        // drops the _xFFFF_ marker again.
        targetString += "_xFFFF_" + source.substring(0, 3);
        i += 3;
    }
    // UCS2 surrogate may be a first character of name
    else if (c >= '\ud800' && c < '\udc00') {
        if (len > 1) {  // i.e. both characters escaped together
          // The next character is taken whatever it is. For example, 0xD83D followed by 0xDE00
          // gives 0xD83DDE00, which is escaped as "_xD83DDE00_".
          unicode = (c << 16) | (source.charAt(1) & 0xFFFF);
          targetString += hexEscape(unicode);
          i += 2; // Skip both characters of the surrogate pair.
        } else {
          targetString += hexEscape(c);
          i++;
        }
    }
    // Other first characters of name
    else if (isFirstNameChar(c)) {
        targetString += c;
        i++;
    }
    // Invalid name characters, need escaping
    else {
        // Escaped as four upper-case hex digits. For example, '/' (0x2F, always rejected) becomes
        // "_x002F_".
        targetString += hexEscape(c);
        i++;
    }

    // Process the remaining characters in source; invalid name characters
    // are hex escaped. A high surrogate is escaped together with the
    // character following it.
    for (; i < len; i++) {
        c = source.charAt(i);
        // Same pairing as for the first character: a high surrogate and the character after it
        // form one eight-digit escape, and i skips both. A high surrogate at the end gets a
        // four-digit escape. After position zero, ':' is a name character and is escaped only in
        // full mode.
        if (c >= '\ud800' && c < '\udc00') {    // Surrogates in UCS2
          if (i + 1 < len) {
            unicode = (c << 16) | (source.charAt(i + 1) & 0xFFFF);
            i++; // Increment pointer in surrogate pair
            targetString += hexEscape(unicode);
          } else
              targetString += hexEscape(c);
        }
        else if (!isNameChar(c))
            targetString += hexEscape(c);
        else if (c == ':' && mode == FULL_ESCAPE)
            targetString += "_x003A_";
        else
            targetString += c;
    }

    return targetString;
  }


  /**
   * Converts an XML name back to a SQL name. Hex escaped characters of the
   * form _xHHHH_ are converted to the character they stand for; an escape
   * with more than four hex digits yields two characters, and _xFFFF_ is
   * dropped.
   * @param source - source name which needs to be converted
   * @return unescaped name
   */

  public String XmlToSqlName(String source)
  {

    // Text that is not a well-formed escape is copied unchanged, so input not produced by
    // SqlToXmlName passes through.
    String targetString = new String();
    int i=0, len;
    char c;
    len = source.length();


    //hexchars stores the Hex string escaped characters
    String hexchars = null;
    //hexchar tracks whether we are currently in a hex character block
    boolean hexChar = false;

    //Process characters
    while (i < len) {
        c = source.charAt(i);
        // Only 0-9 and upper-case A-F count as hex digits, matching hexEscape's upper-case output.
        // "_x002f_" is therefore not decoded.
        if (hexChar) {
            // Check if A-F or 0-9
            if ((c >= 'A' && c <= 'F') || (c >= '0' && c <= '9')) {
                hexchars += c;
            }
            else {
                // Check if _ i.e. end of hex escape character with at least one digit
                if (c == '_' && hexchars.length() > 0) {
                    int hexlen = hexchars.length();
                    // With more than four digits, the last four form the low char. "_xD83DDE00_"
                    // gives 0xD83D then 0xDE00, rebuilding the surrogate pair.
                    if (hexlen > 4) {
                        hexlen -= 4;
                        char higherchar = (char) Integer.parseInt(
                            hexchars.substring(0, hexlen), 16);
                        char lowerchar = (char) Integer.parseInt(
                            hexchars.substring(hexlen), 16);
                        targetString += higherchar;
                        targetString += lowerchar;
                    }
                    else {
                        int intchar = Integer.parseInt(hexchars, 16);
                        // _xFFFF_ marks an escaped leading XML and is dropped.
                        if (intchar != 0xFFFF)
                            targetString += (char) intchar;
                    }
                }
                // Alphabet, number, other char or the _ of an empty "_x_"
                else {
                    // A non-hex character ends the block without decoding. The "_x", the digits
                    // read so far and this character are copied back, so "_x12G" stays "_x12G".
                    targetString += "_x" + hexchars + c;
                }
                hexChar = false;
            }
        }
        else if (c == '_') {
            //So we have _x, check for hex encoding
            i++;
            if (i < len && source.charAt(i) == 'x') {
                hexchars = new String();
                hexChar = true;
            }
            else {
                //need to insert _ so that _x will not be interpreted
                //as a hex character.
                targetString += c;
                // Step back so the i++ below lands on the character after '_', which the next pass
                // then handles on its own.
                i--;
            }
        }//end if
        else  //not a reserved char
            targetString += c;
        i++;
    }//end while
    // A name that ends inside a block gets its "_x" and digits back.
    if (hexChar)
        targetString += "_x" + hexchars;

    return targetString;

  }


  /**
   * Check if a character is a compatibility character
   * @param unicode - code point of the character in UCS4
   * @return true if it is a compatibility character
   */
  public boolean isCompatibility(int unicode)
  {
    return UnicodeProp.isCompatibility( unicode );
  }


  /**
   * Promote a 16-bit char to a hex escaped format like _xYYYY_,
   * padded with zeros to four hex characters.
   * Private function, used for escaping.
  */
  private String hexEscape(char c1)
  {

    // A char is at most 0xFFFF, so toHexString gives 1 to 4 digits and every length has a case.
    // For example, 0x41 becomes "_x0041_".
    String tmp = Integer.toHexString(c1);
    int len = tmp.length();
    switch (len) {
      case 1:
        tmp = "_x000" + tmp.toUpperCase(Locale.US) + "_";
        break;
    case 2:
        tmp = "_x00" + tmp.toUpperCase(Locale.US) + "_";
        break;
    case 3:
        tmp = "_x0" + tmp.toUpperCase(Locale.US) + "_";
        break;
    case 4:
        tmp = "_x" + tmp.toUpperCase(Locale.US) + "_";
        break;
    }
    return tmp;

  }


  /**
   * Promote an int to a hex escaped format like _xYYYY_ or _xYYYYYYYY_,
   * padded with zeros to four or eight hex characters.
   * Private function, used for escaping.
  */
  private String hexEscape(int c1)
  {

    // Callers pass either a 16-bit char or a high surrogate shifted into the upper 16 bits. The
    // shifted value has the sign bit set, so toHexString gives all 8 digits, e.g. "_xD83DDE00_".
    String tmp = Integer.toHexString(c1);

    switch (tmp.length()) {
      case 1:
      case 5:
        tmp = "_x000" + tmp.toUpperCase(Locale.US) + "_";
        break;
    case 2:
    case 6:
        tmp = "_x00" + tmp.toUpperCase(Locale.US) + "_";
        break;
    case 3:
    case 7:
        tmp = "_x0" + tmp.toUpperCase(Locale.US) + "_";
        break;
    case 4:
    case 8:
        tmp = "_x" + tmp.toUpperCase(Locale.US) + "_";
        break;
    }
    return tmp;

  }


   /**
    * Checks if a character is an Unicode.
    * XML 1.0 standard accepts a character for non-compatibility
    * characters only in the range
    * [#x20-#xD7FF]
    * or [#xE000-#xFFFD]
    * or [#x10000-#x10FFFF]
    * or tab, newline, carriage return bytecodes
    * @param unicode - code point of the character in UCS4
    * @return  true if it is an Unicode character otherwise false.
    */
  public boolean isChar( int unicode )
  {

    // Surrogates D800..DFFF and FFFE..FFFF fall outside every range and are rejected.
    return ((unicode >= 32 && unicode <= 55295)     ||
        (unicode >= 57344 && unicode <= 65533)    ||
        (unicode == 9) || (unicode == 10) || (unicode == 13) ||
        (unicode >= 65536 && unicode <= 1114111));
  }
    /**
   * Check if the Character is an Extender according to the XML 1.0 standard
   * @param unicode - UCS4 code point of the character
   * @return  true if it is an Extender otherwise false.
   */
  public boolean isExtender(int unicode)
  {

    return (unicode == 183 || unicode == 720   ||
        unicode == 721 || unicode == 903   ||
        unicode == 1600 || unicode == 3654    ||
        unicode == 3782 || unicode == 12293   ||
        (unicode >= 12337 && unicode <= 12341)    ||
        (unicode >= 12445 && unicode <= 12446)    ||
        (unicode >= 12540 && unicode <= 12542)    ||
        unicode == 6211 || unicode == 750);
  }


    /**
   * Check if the Character is a white space defined in
   * the XML 1.0 standard
   * @param unicode - UCS4 code point of the character
   * @return  true if it is a space otherwise false.
   */
  public boolean isSpace(int unicode)
  {

    return (unicode == 32 || unicode == 9  ||
        unicode == 13 || unicode == 10);
  }
}
