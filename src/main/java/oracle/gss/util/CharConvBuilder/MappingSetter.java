package oracle.gss.util.CharConvBuilder;

import java.io.IOException;

public abstract class MappingSetter
{
  static final int LINELENGTH = 80;
  static final int BYTEWIDTH = 8;
  static final int ORACHARWIDTH = BYTEWIDTH * 2;
  static final int UCSCHARWIDTH = BYTEWIDTH * 2;

  static final int INVALID_ORA_CHAR = -1;

  static final int HIBYTEMASK = 0xFF00;
  static final int LOWBYTEMASK = 0x00FF;
  static final int ORACHARMASK = 0x00FF;

  int m_charConvID = 0;

// Constructor
  MappingSetter (int charConvID)
  {
    m_charConvID = charConvID;
  }
 
 
// FctName : printErrorMsg  
// Parameters : 
//   in:
//     String msg : error info
//   out: none
// DescFunc
//   Print error info
//   output: none
  void printErrorMsg (String msg)
  {
    System.err.println (msg);
  }
 
 
// FctName : intToHex
// Parameters : 
//   in:
//     int num : integer to ve converted to hex string
//   out: none
// DescFunc
//   Convert a number to hec format.
//   output: hex string
  static String intToHex (int num)
  {
    String hexNum = Integer.toHexString (num);
    String hexPref = "000000";

    // Align the number of digit to 6 (for UCS or Oracle char code)
    hexPref = hexPref.substring (0, 6 - hexNum.length ());
    return  hexPref + hexNum;
  }


// FctName : intToHex8
// Parameters : 
//   in:
//     int num : integer to ve converted to hex string
//   out: none
// DescFunc
//   Convert a number to hec format with a wider alignment.
//   output: hex string
  static String intToHex8 (int num)
  {
    String hexNum = Integer.toHexString (num);
    String hexPref = "0000000000";

    // Align the number of digit to 10
    hexPref = hexPref.substring (0, 10 - hexNum.length ());
    return  hexPref + hexNum;
  }


// FctName : finish
// Parameters : 
//   in: none
//   out: none
// DescFunc
//   Method called when processing of mapping data is done.
//   output: none
  void finish ()
  {  
  }

 
// FctName : set
// Parameters : 
//   in:
//   out: none
// DescFunc
//   Perform the actual recording of Original Code to UCS Code mapping (store
//   tto its intermediate table)
//   output: true
  abstract boolean set (int originalChar, int ucsChar)
  throws IOException;

}
