package oracle.gss.util.CharConvBuilder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sql.CharacterSet;
import oracle.sql.converter.CharacterConverter;
import oracle.sql.converter.CharacterConverter12Byte;

public class MultiByte12MapSetter extends MappingSetter
{
  static final int MAXCHARVALUE = 65535;

  static final int ENTRYWIDTH = 18;


  Vector mapStore;
  int m_ucsReplacement;
  CharacterConverter12Byte m_charConv;

// Constructor
  MultiByte12MapSetter (CharacterConverter converter, CharacterConverter12Byte charConv,
                        int charConvID, int ucsReplacement)
  throws IOException
  {
    super (charConvID);
    m_ucsReplacement = ucsReplacement;
    mapStore = new Vector();
    this.m_charConv = charConv;
    if(converter != null)
    {
      Vector accumulator = new Vector(0xFFFF, 0x6FFF);
      converter.extractCodepoints(accumulator);
      for(int i=0 ; i<accumulator.size() ; i++)
      {
        int[] mapping = (int[]) accumulator.elementAt(i);
        this.set(mapping[0], mapping[1]);
      }
    }
  }

  // Only the converter id is used; the other arguments are ignored
  MultiByte12MapSetter (int charConvID, int ucsReplacement, int unused)
  {
   super(charConvID);
   mapStore =  new Vector();
  }
 
// FctName : set
// Parameters : 
//   in:
//     int originalChar: original Code
//     int ucsChar: Unicode value
//   out: none
// DescFunc
//   Record data in intermediate table aligned on Oracle character boundary
//   output: false if the source code point is too big, true otherwise
  boolean set (int srcCode, int ucsCode) 
  throws IOException
  {
    if (srcCode > MAXCHARVALUE)
    {
      printErrorMsg ("***** Error: source code point " + 
                      intToHex8(srcCode) + " is too big for 1-2 byte converter");      
      return false;
    }
    
    int[] mapPair = new int[2];
    mapPair[0] = srcCode;
    mapPair[1] = (int) CharacterSet.convertUTF32toUTF16 (((long) ucsCode) & 0xffffffffL);

    // Save data in the intermediate table
    mapStore.addElement (mapPair);

    return true;
  }


// Ancestor Methods

  void finish ()
  {
    buildMapping();
  }


// FctName : buildMapping
// Parameters : 
//   in: none
//   out: none
// DescFunc
//   Performs 2 level block packing of the recorded mappings
//   output: none
  void buildMapping()
  {
    int baseOraCodeUpperPart, l1i;

    char[] ucsCharLevel1 = new char[ORACHARMASK + 1];
    char[][] usedRange = new char[ucsCharLevel1.length][2];

    // Initialize first level entries to invalid values
    for (int i = 0; i < ucsCharLevel1.length; i++)
    {
      ucsCharLevel1[i] = (char) INVALID_ORA_CHAR;
      usedRange[i][0] = LOWBYTEMASK;
      usedRange[i][1] = 0;
    }
    // hold duplicate mapping beteen ucs -> oracle
    // key is ucs, value is oracle code 
    Hashtable firstOra2UnicodeMapping = new Hashtable();
      
    Hashtable duplicateOra2UnicodeMapping = new Hashtable();

    int mapStoreCount = mapStore.size();

      // Process mapping store
      for (int lc = 0; lc < mapStoreCount; lc++)
      {
        int[] oneMap = (int[]) mapStore.elementAt(lc);

        if (oneMap[1] != -1)
        {
          int oraCode = oneMap[0];
          if(firstOra2UnicodeMapping.get(new Integer(oneMap[1]))==null)
            firstOra2UnicodeMapping.put(new Integer(oneMap[1]),new Integer(oneMap[0]));
          else
            duplicateOra2UnicodeMapping.put(new Integer(oneMap[1]), firstOra2UnicodeMapping.get(new Integer(oneMap[1])));

          // First level index
          l1i = (char) (oraCode >> BYTEWIDTH & LOWBYTEMASK);
          ucsCharLevel1[l1i] = 1;

          // Keep the smallest and biggest Low Byte value within a Hi-Byte 
          // group for packing purpose
          if ((oraCode & LOWBYTEMASK) < usedRange[l1i][0])
            usedRange[l1i][0] = (char) (oraCode & LOWBYTEMASK);

          if ((oraCode & LOWBYTEMASK) > usedRange[l1i][1])
            usedRange[l1i][1] = (char) (oraCode & LOWBYTEMASK);
        }
      }

     

    // Compute size of second level table
    int index = LOWBYTEMASK + 1;
    baseOraCodeUpperPart = 0;

    for (int i = 0; i < ucsCharLevel1.length; i++)
    {
      // Second level array has to be aligned on byte boundary
      if (ucsCharLevel1[i] != (char) INVALID_ORA_CHAR)
      {
        if (baseOraCodeUpperPart >= usedRange[i][0])
          baseOraCodeUpperPart = usedRange[i][0];

        ucsCharLevel1[i] = (char) (index - baseOraCodeUpperPart);
        index = ucsCharLevel1[i] + LOWBYTEMASK + 1;

        baseOraCodeUpperPart = (LOWBYTEMASK + 1) - 
                               usedRange[i][1] - 1;
      }
    }
    // Generate compacted two level table
    int[] ucsCharLevel2 = new int[index];

    for (int i = 0; i < ucsCharLevel2.length; i++)
      ucsCharLevel2[i] = -1;


    // Process mapping store
    mapStoreCount = mapStore.size();

      for (int lc = 0; lc < mapStoreCount; lc++)
      {
        int[] oneMap = (int[]) mapStore.elementAt(lc);

        if (oneMap[1] != -1)
        {
          int oraCode = oneMap[0];
          l1i = (char) (oraCode >> BYTEWIDTH & LOWBYTEMASK);
          index = ucsCharLevel1[l1i] + 
                  (char) (oraCode & LOWBYTEMASK);
          ucsCharLevel2[index] = oneMap[1];
        }
      }
    
    setArray2 (ucsCharLevel2);
    setArray (ucsCharLevel1);
    setDuplicateMapping(duplicateOra2UnicodeMapping);
  }

  void setArray2 (int[] ucsCharLevel2)
  {
	int next;
	next = ucsCharLevel2.length;
    m_charConv.m_ucsCharLevel2 = new int[next];
    for (int i=0; i<next; i++)
      m_charConv.m_ucsCharLevel2[i] = ucsCharLevel2[i];
  }

  void setArray (char[] ucsCharLevel1)
  {
	int next;
	next = ucsCharLevel1.length;
    m_charConv.m_ucsCharLevel1 = new char[next];
    for (int i=0; i<next; i++)
      m_charConv.m_ucsCharLevel1[i] = ucsCharLevel1[i];
  }

 void setDuplicateMapping(Hashtable duplicateOra2UnicodeMapping)
 {
   Enumeration oraCodes = duplicateOra2UnicodeMapping.keys();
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
