/*
 * Sends the tables built by the inherited 1-2 byte packing into a CharacterConverterSJIS; the
 * chosen parent constructor preloads no code points.
 */
package oracle.gss.util.CharConvBuilder;

import oracle.sql.converter.CharacterConverterSJIS;

public class SJISMapSetter extends MultiByte12MapSetter
{
  CharacterConverterSJIS m_charConv;

// Constructor
  SJISMapSetter (CharacterConverterSJIS charConv,
                        int charConvID, int ucsReplacement, int unused)
  {
    super (charConvID, ucsReplacement, unused);
    this.m_charConv = charConv;
    // The inherited setDuplicateMapping writes through the parent's field, which the parent
    // constructor used here leaves null.
    super.m_charConv = charConv;
  }
 
  void setArray2 (int[] ucsCharLevel2)
  {
    int next = ucsCharLevel2.length;
    m_charConv.m_ucsCharLevel2 = new int[next];
    for (int i=0; i<next; i++)
      m_charConv.m_ucsCharLevel2[i] = ucsCharLevel2[i];
  }

  void setArray (char[] ucsCharLevel1)
  {
    int next = ucsCharLevel1.length;
    m_charConv.m_ucsCharLevel1 = new char[next];
    for (int i=0; i<next; i++)
      m_charConv.m_ucsCharLevel1[i] = ucsCharLevel1[i];
  }

}
