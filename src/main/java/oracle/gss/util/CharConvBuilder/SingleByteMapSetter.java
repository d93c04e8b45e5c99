/*
 * Fills the byte-indexed Unicode table of a single-byte converter directly, with no intermediate
 * store. The constructor sets all 256 slots to INVALID_ORA_CHAR and, when a source converter is
 * given, replays its extracted pairs through set, which converts each Unicode value to UTF-16 form
 * and writes it at its byte. finish then scans the table for values reached from more than one
 * byte and stores them on the converter as extra reverse pairs.
 */
package oracle.gss.util.CharConvBuilder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sql.CharacterSet;
import oracle.sql.converter.CharacterConverter;
import oracle.sql.converter.CharacterConverter1Byte;

public class SingleByteMapSetter extends MappingSetter
{
  CharacterConverter1Byte m_charConv = null;

// Constructor
  SingleByteMapSetter (CharacterConverter converter, CharacterConverter1Byte charConv, int charConvID)
  throws IOException
  {
    super(charConvID);
    this.m_charConv = charConv;
    // Creates one slot per source byte; charConv must be non-null, since it is dereferenced here.
    m_charConv.m_ucsChar = new int[0xff + 1];

    for (int i = 0; i <= 0xFF; i++)
      m_charConv.m_ucsChar[i] = INVALID_ORA_CHAR;
    if(converter != null)
    {
      Vector accumulator = new Vector(0xFFFF, 0x6FFF);
      converter.extractCodepoints(accumulator);
      for(int i=0 ; i<accumulator.size() ; i++)
      {
        int[] mapping = (int[]) accumulator.elementAt(i);
        // The result of set is not checked, so out-of-range codes from the source converter are
        // reported and skipped while the rest still load.
        this.set(mapping[0], mapping[1]);
      }
    }
  }
 
// FctName : set
// Parameters : 
//   in:
//     int originalChar: original Code
//     int ucsChar: Unicode value
//   out: none
// DescFunc
//   Record data in intermediate array aligned on 1 byte boundary
//   output: false if the source code point is too big, true otherwise
  boolean set (int srcCode, int ucsCode) 
  throws IOException
  {
    if (srcCode >= 256)
    {
      printErrorMsg ("***** Error: source code point " + 
                      intToHex8 (srcCode) + " is too big for 1 byte converter");
      return false;
    }

    int ucsChar = (int) CharacterSet.convertUTF32toUTF16 (((long) ucsCode) & 0xffffffffL);
    // A later set for the same byte overwrites the earlier value.
    m_charConv.m_ucsChar[srcCode] = ucsChar;

    return true;
  }


// Ancestor Methods

  void finish()
  {
    // building hashtable to keep trace of unicode to oracle duplicate mapping
    Hashtable firstOra2UnicodeMapping = new Hashtable();
    Hashtable duplicateOra2UnicodeMapping = new Hashtable();
    // Bytes are scanned upward, so the byte kept for each value is the lowest one; e.g. if 0x5C
    // and 0xE0 both hold 0x00A5, the pair 0x00A5 to 0x5C is recorded when 0xE0 is reached.
    for (int i=0; i<=0xFF; i++)
    {
      int mapping = m_charConv.m_ucsChar[i];
      if(mapping != INVALID_ORA_CHAR)
      {
        if(firstOra2UnicodeMapping.get(new Integer(mapping))==null)
          firstOra2UnicodeMapping.put(new Integer(mapping),new Integer(i));
        else duplicateOra2UnicodeMapping.put(new Integer(mapping), firstOra2UnicodeMapping.get(new Integer(mapping)));
      }
    }
    setDuplicateMapping(duplicateOra2UnicodeMapping);
  }
  
  void setDuplicateMapping(Hashtable duplicateOra2UnicodeMapping)
 {
   Enumeration oraCodes = duplicateOra2UnicodeMapping.keys();
   // Column 0 holds the converted Unicode value and column 1 the source byte; row order follows
   // Hashtable enumeration.
   m_charConv.extraUnicodeToOracleMapping = new int[duplicateOra2UnicodeMapping.size()][2];
   int i=0;
   while(oraCodes.hasMoreElements())
   {
    Object o = oraCodes.nextElement();
    m_charConv.extraUnicodeToOracleMapping[i][0]=((Integer)o).intValue();
    m_charConv.extraUnicodeToOracleMapping[i][1] = ((Integer)duplicateOra2UnicodeMapping.get(o)).intValue();
    i++;
   }
 }
}
