/*
 * Fills a CharacterConverterJAEUC with tables held by the LCMapSetter base. The constructor passes
 * the two sizes to that base, then, when ggnl is given, replays each code-point pair extracted
 * from it through set. The setArray, setArray2, setLCTable and setDuplicateMapping methods copy
 * the level-1 and level-2 arrays, the lead-code table and the duplicate mappings into the
 * converter's fields.
 */
package oracle.gss.util.CharConvBuilder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sql.converter.CharacterConverter;
import oracle.sql.converter.CharacterConverterJAEUC;

public class JAEUCMapSetter extends LCMapSetter {
	  CharacterConverterJAEUC m_charConv;
	  
	  JAEUCMapSetter( CharacterConverter ggnl, CharacterConverterJAEUC cc,int sz1, int sz2) throws IOException  
	  {
	    super(sz1,sz2);
	    // Assigned before the replay loop so the converter is in place whenever set runs.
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
			// Column 1 is the start of that lead code's block in the level-1 array: with
			// m_l1BlockSize 256 the third lead code starts at 512. The char cast keeps only 16
			// bits.
			m_charConv.m_ucsCharLeadingCode[i][1] =(char)(m_l1BlockSize*i);
		}
	  }
	  void setDuplicateMapping(Hashtable ht)
	  {
		Enumeration e = ht.keys();
		int i = 0;
		// Rows follow the Hashtable's enumeration order, which is not sorted. Keys and values must
		// be Integer, or the casts throw ClassCastException.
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
