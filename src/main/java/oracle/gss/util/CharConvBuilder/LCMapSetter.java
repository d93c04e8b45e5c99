package oracle.gss.util.CharConvBuilder;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sql.CharacterSet;

abstract class LCMapSetter extends MappingSetter
{
  static final int ENTRYWIDTH = 18;

  static final int MAXCHARVALUE = 65535;
  static final int LCSHIFT = UCSCHARWIDTH;
  static final int LCMASK = MAXCHARVALUE;
  static final int LCWIDTH = 16;
  static final int INVALIDLC = 65535;

  int m_l1BlockSize = 256;
  int m_ucsReplacement;
  char[] m_leadingCode;
  Vector[] m_mapStores;
  int m_lcCount;


// Constructor
  LCMapSetter (int charConvID, int ucsReplacement)
  {
    super (charConvID);

    m_ucsReplacement = ucsReplacement;

    // Room for leading code 0 (codes of 1 or 2 bytes) and the 4 that DataTypeParser allows
    // (MAXLEADCODE)
    m_leadingCode = new char[5];
    m_mapStores = new Vector[m_leadingCode.length];
    m_lcCount = 0;
  }
 
 
// FctName : set
// Parameters : 
//   in:
//     int srcCode: source Code
//     int ucsCode: Unicode value
//   out: none
// DescFunc
//   Records a mapping.
//     - If leading code was not previous reported -> record new leading code
//     - Mapping is stored in a vector according to leading code
//   output: false if there are too many leading codes, true otherwise
  boolean set (int srcCode, int ucsCode)
  throws IOException
  {
    int mapStoreID;
    int lc = srcCode >> LCSHIFT & LCMASK;

    // Check if new leading code
    for (mapStoreID = 0; mapStoreID < m_lcCount; mapStoreID++)
      if (lc == m_leadingCode[mapStoreID])
        break;

    // Create room for new leading code and its mapping store
    if (mapStoreID == m_lcCount)
    
      // Abort because too many leading codes
      if (mapStoreID >= m_leadingCode.length)
      {
        printErrorMsg("***** Error: too many leading codes: " + intToHex8 (lc));
        return false;
      }

      else
      {
        m_leadingCode[mapStoreID] = (char) lc;
        m_lcCount = mapStoreID + 1;
      }

    Vector mapStore = m_mapStores[mapStoreID];

    // Initialize mapping store if it not exists yet
    if (mapStore == null)
    {
      mapStore = new Vector();
      m_mapStores[mapStoreID] = mapStore;
    }

    int[] mapPair = new int[2];
    mapPair[0] = srcCode;
    mapPair[1] = (int) CharacterSet.convertUTF32toUTF16 (((long) ucsCode) & 0xffffffffL);

    mapStore.addElement (mapPair);

    return true;
  }


// Ancestor Methods

  void finish ()
  {
    buildMapping();    
    super.finish();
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
    int baseOraCodeUpperPart;
    int index = 0;
    int l2Offset, lcOffset, lc, l2EntryCount;    

    char[] ucsCharLevel1 = new char[m_l1BlockSize * m_lcCount];
    char[][] usedRange = new char[ucsCharLevel1.length][2];
    l2EntryCount = ucsCharLevel1.length;

    // Initialize leading code to invalid values for all leading codes
    for (int i = 0; i < l2EntryCount; i++)
    {
      ucsCharLevel1[i] = (char) INVALIDLC;
      usedRange[i][0] = LOWBYTEMASK;
      usedRange[i][1] = 0;
    }

    // hold duplicate mapping beteen ucs -> oracle
    // key is ucs, value is oracle code
    Hashtable firstOra2UnicodeMapping = new Hashtable();
    Hashtable duplicateOra2UnicodeMapping = new Hashtable();
    for (lcOffset = 0; lcOffset < m_lcCount; lcOffset++)
    {
      l2Offset = m_l1BlockSize * lcOffset;

      Vector mapStore = m_mapStores[lcOffset];

      int mapStoreCount = mapStore.size();

      // Process mapping store for the same leading code
      for (lc = 0; lc < mapStoreCount; lc++)
      {
        int[] oneMap = (int[]) mapStore.elementAt(lc);

        if (oneMap[1] != -1)
        {
          int oraCode = oneMap[0];
          if (firstOra2UnicodeMapping.get(new Integer(oneMap[1])) == null)
            firstOra2UnicodeMapping.put(new Integer(oneMap[1]), new Integer(oneMap[0]));
          else duplicateOra2UnicodeMapping.put(new Integer(oneMap[1]), firstOra2UnicodeMapping.get(new Integer(oneMap[1])));

          // First level index
          index = l2Offset + (char) (oraCode >> BYTEWIDTH & LOWBYTEMASK);

          ucsCharLevel1[index] = 1;

          // Keep the smallest and biggest Low Byte value within a Hi-Byte
          // group for packing purpose
          if ((oraCode & LOWBYTEMASK) < usedRange[index][0])
            usedRange[index][0] = (char) (oraCode & LOWBYTEMASK);

          if ((oraCode & LOWBYTEMASK) > usedRange[index][1])
            usedRange[index][1] = (char) (oraCode & LOWBYTEMASK);
        }
      }
    }


    // Compute size of second level table
    index = 256;
    baseOraCodeUpperPart = 0;

    for (int i = 0; i < ucsCharLevel1.length; i++)
    {
      // Second level array has to be aligned on byte boundary
      if (ucsCharLevel1[i] != (char) INVALIDLC)
      {
        if (baseOraCodeUpperPart >= usedRange[i][0])
          baseOraCodeUpperPart = usedRange[i][0];

        ucsCharLevel1[i] = (char) (index - baseOraCodeUpperPart);

        index = ucsCharLevel1[i] + 256;
        baseOraCodeUpperPart = (LOWBYTEMASK + 1) - usedRange[i][1] - 1;
      }
    }

    // Generate compacted two level table
    int[] ucsCharLevel2 = new int[index];

    for (int i = 0; i < ucsCharLevel2.length; i++)
      ucsCharLevel2[i] = -1;

    for (lcOffset = 0; lcOffset < m_lcCount; lcOffset++)
    {
      l2Offset = m_l1BlockSize * lcOffset;

      Vector mapStore = m_mapStores[lcOffset];

      int mapStoreCount = mapStore.size();

      for (lc = 0; lc < mapStoreCount; lc++)
      {
        int[] oneMap = (int[]) mapStore.elementAt(lc);

        if (oneMap[1] != -1)
        {
          int oraCode = oneMap[0];
          int l1i = l2Offset + (char) (oraCode >> BYTEWIDTH & LOWBYTEMASK);

          index = ucsCharLevel1[l1i] + (char) (oraCode & LOWBYTEMASK);
          ucsCharLevel2[index] = oneMap[1];
        }
      }
    }

    setArray2 (ucsCharLevel2);
    setArray (ucsCharLevel1);
    setLCTable ();
    setDuplicateMapping(duplicateOra2UnicodeMapping);
   }

  abstract void setLCTable ();
  abstract void setArray (char[] ucsCharLevel1);
  abstract void setArray2 (int[] ucsCharLevel2);
  abstract void setDuplicateMapping(Hashtable map);
}
