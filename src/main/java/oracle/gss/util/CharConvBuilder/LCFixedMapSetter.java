/*
 * Fills a CharacterConverterLCFixed with tables held by the LCMapSetter base, in the same way
 * JAEUCMapSetter does for its converter. When ggnl is given, the constructor records the target
 * converter and then replays each code-point pair extracted from ggnl through set. Each copy
 * method allocates a fresh array in the converter and fills it, so calling one again replaces the
 * earlier table.
 */
package oracle.gss.util.CharConvBuilder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sql.converter.CharacterConverter;
import oracle.sql.converter.CharacterConverterLCFixed;

public class LCFixedMapSetter extends LCMapSetter {
  CharacterConverterLCFixed m_charConv;
  
  LCFixedMapSetter( CharacterConverter ggnl, CharacterConverterLCFixed cc, int sz1, int sz2) throws IOException  
  {
    super(sz1,sz2);
    m_charConv = cc;
	if (ggnl != null)
	{
	    // Initial capacity 0xFFFF, growing in steps of 0x6FFF.
	    Vector mapping = new Vector(0xFFFF, 0x6FFF);
	    ggnl.extractCodepoints( mapping );
	    
	    int[] row;
	    for (int i=0; i < mapping.size(); i++)
	    {
	      row = (int[])mapping.elementAt(i);
	      set(row[0],row[1]);
	    }
	}      
  }
  
  void setArray2(int[] l2Arr )
  {
	int l2Arr_len = l2Arr.length;
	// A new array is allocated and filled element by element, so later changes to l2Arr do not
	// reach the converter.
	m_charConv.m_ucsCharLevel2 = new int[l2Arr_len] ;
	for (int i=0; i<l2Arr_len;i++)
		m_charConv.m_ucsCharLevel2[i] = l2Arr[i];
  }
  
  void setArray(char[] l1Arr)
  {
	int l1Arr_len = l1Arr.length;
	m_charConv.m_ucsCharLevel1 = new char[l1Arr_len];
	for (int i=0; i<l1Arr_len;i++)
		m_charConv.m_ucsCharLevel1[i] = l1Arr[i];
  }

  void setLCTable()
  {
	m_charConv.m_ucsCharLeadingCode = new char[m_lcCount][2];
	for (int i =0; i< m_lcCount;i++)
	{
		m_charConv.m_ucsCharLeadingCode[i][0] = m_leadingCode[i];
		// Row i pairs lead code i with the offset m_l1BlockSize*i of its block, so a block size of
		// 128 gives offsets 0, 128, 256. Offsets above 0xFFFF wrap in the char cast.
		m_charConv.m_ucsCharLeadingCode[i][1] =(char)(m_l1BlockSize*i);
	}
  }
  void setDuplicateMapping(Hashtable ht)
  {
	Enumeration e = ht.keys();
	int i = 0;
	// Sized to the Hashtable, one row per key in enumeration order; Integer keys and values are
	// required.
	m_charConv.extraUnicodeToOracleMapping = new int[ht.size()][ 2 ];    
        while( e.hasMoreElements() )
        {
          Object code = e.nextElement();
			
          m_charConv.extraUnicodeToOracleMapping[i][0] = ((Integer)code).intValue();
          m_charConv.extraUnicodeToOracleMapping[i][1] = ((Integer)ht.get(code)).intValue();
          i++;
        }
  }
}
