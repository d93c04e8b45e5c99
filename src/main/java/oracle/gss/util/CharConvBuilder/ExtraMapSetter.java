/*
 * Gathers extra Unicode-to-character-set mappings and writes them into the converter's
 * extraUnicodeToOracleMapping table. The constructor seeds a list with the mappings extracted from
 * ggnl, when given, and then from cc when cc already has such a table. The set method appends
 * pairs, and finish, which must come last, replaces cc's table with every gathered pair in that
 * order.
 */
package oracle.gss.util.CharConvBuilder;

import java.io.IOException;
import java.util.Vector;

import oracle.sql.CharacterSet;
import oracle.sql.converter.CharacterConverter;

public class ExtraMapSetter extends MappingSetter 
{ 
  Vector  m_mapStore = null;
  CharacterConverter m_charConv = null;

  ExtraMapSetter( CharacterConverter ggnl, CharacterConverter cc, int byteLength )
  {
    super(byteLength);
    
    m_charConv = cc;
    m_mapStore = new Vector();
    if (ggnl != null)
       ggnl.extractExtraMappings( m_mapStore );
    if (cc.extraUnicodeToOracleMapping != null)
       cc.extractExtraMappings( m_mapStore );
  }
  
  boolean set( int sourceCodePoint, int targetCodePoint ) throws IOException 
  {
	int[] temp = new int[2];
	// The mask widens the int as unsigned before conversion, so a value with the top bit set is
	// not treated as negative.
	temp[0] = (int)CharacterSet.convertUTF32toUTF16(sourceCodePoint&0xFFFFFFFFL);
	temp[1] = targetCodePoint; 
    
    m_mapStore.addElement( temp );
    return true;
  }
  
  void finish()
  {
	int[] dim = new int[2];
	dim[0] = m_mapStore.size();
	dim[1] = 2;
	  
	m_charConv.extraUnicodeToOracleMapping = new int[dim[0]][dim[1]];
	  
    for( int i = 0; i < m_mapStore.size(); i++ )
    {
      int [] temp = (int[]) m_mapStore.elementAt(i);
	  m_charConv.extraUnicodeToOracleMapping[i][0] = temp[0];
	  m_charConv.extraUnicodeToOracleMapping[i][1] = temp[1];      
    }
  }
}
