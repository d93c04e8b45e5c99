/*
 * Builds and queries a compact table that maps Unicode code points, or surrogate pairs packed into
 * one int with the high surrogate in the upper 16 bits, to a 16-bit property value. setData stages
 * values in a hashtable. When asked, it also queues the point and registers the blocks it touches
 * so their tables can be counted. finishSet walks the queued points and fills 16-entry tables
 * reached from a 4096-entry first level, with two 256-entry middle levels for surrogate pairs. It
 * then merges tables equal to earlier ones and flattens everything into four int arrays of
 * offsets. getProperties and isCompatibility read only those arrays and need finishSet first,
 * while getData reads only the staged values, which finishSet discards.
 */
package oracle.gss.util;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds a property value for each Unicode code point in a multi-level lookup table.
 * Values are added with setData(), and the lookup table is built by finishSet().
 */

public class UnicodeProperty implements Serializable
{

  public static String unicodeVersion = null;

  /**
   * Type selectors for getProperties(int, short); any other type returns the whole stored value.
   */
  public static final short CLASSIFICATION = 0;

  public static final short BIDICATEGORY = 1;
  /**
   * Bits 8 to 14 hold this category, bit 15 the flag read by isCompatibility, and the low byte the
   * classification masked by CLASSCATEGORY_MASK.
   */
  private static final short BIDICATEGORY_MASK = 0x7F00;

  /**
   * Classification values 1 to 30, all within the low byte that getProperties(p, CLASSIFICATION)
   * returns.
   */
  public static final short LU = 1;
  public static final short LL = 2;
  public static final short LT = 3;
  public static final short MN = 4;
  public static final short MC = 5;
  public static final short ME = 6;
  public static final short ND = 7;
  public static final short NL = 8;
  public static final short NO = 9;
  public static final short ZS = 10;
  public static final short ZL = 11;
  public static final short ZP = 12;
  public static final short CC = 13;
  public static final short CF = 14;
  public static final short CS = 15;
  public static final short CO = 16;
  public static final short CN = 17;
  public static final short LM = 18;
  public static final short LO = 19;
  public static final short PC = 20;
  public static final short PD = 21;
  public static final short PS = 22;
  public static final short PE = 23;
  public static final short PI = 24;
  public static final short PF = 25;
  public static final short PO = 26;
  public static final short SM = 27;
  public static final short SC = 28;
  public static final short SK = 29;
  public static final short SO = 30;
  private static final short CLASSCATEGORY_MASK = 0x00FF;

  // Hashtables holding the used value ranges of each level, used to
  // size the indexer tables.
  private Hashtable htable1 = new Hashtable();
  /**
   * Each key names one table of the next level. htable1 gets one per distinct level-1 index of a
   * surrogate point, htable2 one per distinct top 20 bits, and htable3 one per 16-point block of
   * either kind. finishSet reads only how many keys each holds.
   */
  private Hashtable htable2 = new Hashtable();
  private Hashtable htable3 = new Hashtable();

  // Four-level Unicode values
  private int level1[] = new int[4096];
  /**
   * level1 takes a 12-bit index; after finishSet its entries are offsets into level2 (indexes
   * 0xD80 to 0xDFF) or level4 (all others), and -1 marks an empty block. level2 and level3 use -1
   * for an absent table; all three stay null until finishSet.
   */
  private int level2[] = null;
  private int level3[] = null;
  private int level4[] = null;

  // Memory table
  private int level2Indexer[][];
  /**
   * Each Indexer holds the separate tables of one level while finishSet runs. The matching Pt is
   * both the number of tables in use and the id of the next new table, and it drops by one when
   * the newest table is merged into an equal earlier one.
   */
  private int level2IndexerPt = 0;
  private int level3Indexer[][];
  private int level3IndexerPt = 0;
  private int level4Indexer[][];
  private int level4IndexerPt = 0;

  /**
   * Maps a point to a one-element array holding its value; sortedVector keeps the order in which
   * finishSet visits points.
   */
  private Hashtable unicodeData = new Hashtable();
  private Vector sortedVector = new Vector();

  /**
   * Replaces any earlier value for p. With sort false the value is readable only through getData
   * and never reaches the lookup tables; with sort true a repeated p is queued again, and each
   * visit writes the latest value.
   */
  public void setData( int p, int val, boolean sort )
  {
    int[] points = new int[1];
    Integer p1 = new Integer( p );
    points[0] = val;
    unicodeData.put( p1, points );
    if( sort )
    {
      sortedVector.addElement( p1 );
      storeMappingRange( p, htable1, htable2, htable3 );
    }
  }
    
  /**
   * Gives 0 for a point never set; finishSet nulls the staging map, so this works only before it.
   */
  public int getData( int p )
  {
    Integer p1 = new Integer( p );
    int[] val;
    val = (int[])unicodeData.get( p1 );
    if( val != null )
      return val[0];
    else
      return 0;
  }

  /**
   * Runs once, after every setData call: it nulls the staging data, so a second call or a later
   * setData dereferences null. Each time the walk leaves a block, the table just finished is
   * compared with earlier tables of its level and, if equal, replaced by the earlier id.
   */
  public void finishSet()
  {
    int fl2 = 0, fl3 = 0, fl4 = 0, i1, i2, i3, i4;

    // Indexes of the previously stored value
    int prev1 = -1, prev2 = -1, prev3 = -1, prev4 = -1;
    // True when the previous point was a surrogate pair; this picks whether merging goes through
    // level1 or through the level3 and level2 tables.
    boolean lastExtended = false;

      
      
      // Hashtable holds no null values, so each count is simply the number of keys: the most
      // tables each level can need before merging.
      for( Enumeration e = htable1.keys(); e.hasMoreElements(); )
      {
        Object o;
        o = e.nextElement();
        if( ((char[])htable1.get(o)) != null )
          fl2++;
      }
    
      
      for( Enumeration e = htable2.keys(); e.hasMoreElements(); )
      {
        Object o;
        o = e.nextElement();
        if( ((char[])htable2.get(o)) != null )
          fl3++;
     
      }
      
    
      for( Enumeration e = htable3.keys(); e.hasMoreElements(); )
      {
        Object o;
        o = e.nextElement();
        if( ((byte[])htable3.get(o)) != null )
          fl4++;
      }
      
      
      
    level2Indexer = new int[fl2][];
    level3Indexer = new int[fl3][];
    level4Indexer = new int[fl4][];

    // -1 marks an unset block; Java's default 0 would point at table 0.
    for( int i = 0; i < 4096; i++ )
      level1[i] = -1;

    // Trim vector to save some memory
    sortedVector.trimToSize();
      
    // Points are visited in the order setData queued them; nothing is sorted here.
    for( int i = 0; i < sortedVector.size(); i++ )
    {
      Integer p = (Integer)sortedVector.elementAt( i );
      int p2 = p.intValue();
      int[] pv = (int[])unicodeData.get( p );

      // Values whose top six bits are 110110 hold a surrogate pair,
      // all others a single BMP code point.

      if( (p2 >>> 26) != 54 )
      {
        // Bit storage
        //  pppppppppppp xxxx

        i1 = (p2 >> 4) & 0xFFF;
        // Example: p2 = 0x0041 gives i1 = 0x004 and i4 = 0x1, so the value lands in slot 1 of the
        // table for block 0x004.
        i4 = p2 & 0xF;

        // Compare with table 4 before a new level 1 entry is used
        if( i1 != prev1 && prev1 != -1 )
        {
          // The search runs from the newest earlier table down, and the first equal table takes
          // the place of the last one, provided level1[prev1] points at it. The freed id is then
          // handed out again. The merge treats the previous block's table as final, which holds
          // when the points of one block arrive consecutively.
          for( int tt4 = level4IndexerPt - 2; tt4 >= 0; tt4-- )
          {
            int[] t1 = level4Indexer[level4IndexerPt - 1];
            int[] t2 = level4Indexer[tt4];

            if( compareArray( t1, t2 ) )
            {
              if( level1[prev1] == level4IndexerPt - 1 )
              {
                level1[prev1] = tt4;
                // Release t1
                level4Indexer[level4IndexerPt - 1] = null;
                level4IndexerPt--;
                break;
              }
              else
                System.err.println( "internal error, please investigate" );
            }
          }
        }

        // A new block gets the next level4 id; its table is zero-filled, so unset points in it
        // read 0.
        if( level1[i1] == -1 )
          level1[i1] = level4IndexerPt++;

        if( level4Indexer[level1[i1]] == null )
          level4Indexer[level1[i1]] = new int[16];

        level4Indexer[level1[i1]][i4] = pv[0];

        prev1 = i1;
        prev4 = i4;
        lastExtended = false;
      }
      else
      {
        // Surrogate pair: 12 bits level 1, 8 bits level 2,
        // 8 bits level 3 and 4 bits level 4
        i1 = (p2 >> 20) & 0xFFF;
        // Example: p2 = 0xD800DC00 gives i1 = 0xD80, i2 = 0x0D, i3 = 0xC0 and i4 = 0; the masks
        // keep each field right although the sign-extending >> fills the top bits with ones.
        i2 = (p2 >> 12) & 0xFF;
        i3 = (p2 >> 4) & 0xFF;
        i4 = p2 & 0xF;

        // After a plain point, the only pending table is a level4 table hanging off level1, so it
        // is merged as in the plain branch.
        if( !lastExtended )
        {
          if( i1 != prev1 && prev1 != -1 )
          {
            // Compare with table 4
            for( int tt4 = level4IndexerPt - 2; tt4 >= 0; tt4-- )
            {
              int[] t1 = level4Indexer[level4IndexerPt - 1];
              int[] t2 = level4Indexer[tt4];
              if( compareArray( t1, t2 ) )
              {
                if( (level1[prev1] == level4IndexerPt - 1) )
                {
                  level1[prev1] = tt4;
                  // Release t1
                  level4Indexer[level4IndexerPt - 1] = null;
                  level4IndexerPt--;
                  break;
                }
                else
                  System.err.println( "internal error, please investigate" );
              }
            }
          }
        }
        else
        {
          // Compare with table 4
          if( prev1 != -1 && prev2 != -1 && prev3 != -1 && prev4 != -1 )
          {
            // Compare with table 4
			if( i3 != prev3 || i2 != prev2 || i1 != prev1 ) {
				// Merging runs bottom up. A level4 table is settled first, so the level3 table
				// referencing it holds final ids before level3 tables are compared; level3 is
				// likewise settled before level2. A level4 table is finished when any of i1, i2 or
				// i3 changes.
				for (int tt4 = level4IndexerPt - 2; tt4 >= 0; tt4--) {
					int[] t1 = level4Indexer[level4IndexerPt - 1];
					int[] t2 = level4Indexer[tt4];
					if (compareArray(t1, t2)) {
						// The finished table is referenced from slot prev3 of the newest level3
						// table, the one the previous point used.
						if ((level3Indexer[level3IndexerPt - 1][prev3] == level4IndexerPt - 1)) {
							level3Indexer[level3IndexerPt - 1][prev3] = tt4;
							// Release t1
							level4Indexer[level4IndexerPt - 1] = null;
							level4IndexerPt--;
							break;
						} else
							System.err.println("internal error, please investigate");
					}
				}
			}

            // A level3 table is finished once the top 20 bits change; slot prev2 of the newest
            // level2 table references it.
            if( i2 != prev2 || i1 != prev1 )
            {
              // Compare with table 3
              for( int tt3 = level3IndexerPt - 2; tt3 >= 0; tt3-- )
              {
                int[] t1 = level3Indexer[level3IndexerPt - 1];
                int[] t2 = level3Indexer[tt3];

                if( compareArray( t1, t2 ) )
                {
                  if( (level2Indexer[level2IndexerPt - 1][prev2] ==
                    level3IndexerPt - 1) )
                  {
                    level2Indexer[level2IndexerPt - 1][prev2] = tt3;
                    level3Indexer[level3IndexerPt - 1] = null;
                    level3IndexerPt--;
                    break;
                  }
                  else
                    System.err.println( 
                      "internal error, please investigate" );
                }
              }
            }

            // A level2 table is finished only when the level-1 index changes; level1[prev1] holds
            // its id.
            if( i1 != prev1 )
            {
              // Compare with table 2
              for( int tt2 = level2IndexerPt - 2; tt2 >= 0; tt2-- )
              {
                int[] t1 = level2Indexer[level2IndexerPt - 1];
                int[] t2 = level2Indexer[tt2];

                if( compareArray( t1, t2 ) )
                {
                  if( (level1[prev1] == (level2IndexerPt - 1)) )
                  {
                    level1[prev1] = tt2;
                    // Release t1
                    level2Indexer[level2IndexerPt - 1] = null;
                    level2IndexerPt--;
                    break;
                  }
                  else
                    System.err.println( 
                      "internal error, please investigate" );
                }
              }
            }
          }
        }

        // Walks down the levels, creating any missing table. level2 and level3 tables start at -1
        // so unused slots read as absent; level4 tables start at 0.
        if( level1[i1] == -1 )
          level1[i1] = level2IndexerPt++;

        if( level2Indexer[level1[i1]] == null )
        {
          level2Indexer[level1[i1]] = new int[256];

          for( int k = 0; k < 256; k++ )
            level2Indexer[level1[i1]][k] = -1;
        }

        if( level2Indexer[level1[i1]][i2] == -1 )
          level2Indexer[level1[i1]][i2] = level3IndexerPt++;

        if( level3Indexer[level2Indexer[level1[i1]][i2]] == null )
        {
          level3Indexer[level2Indexer[level1[i1]][i2]] = new int[256];

          for( int k = 0; k < 256; k++ )
            level3Indexer[level2Indexer[level1[i1]][i2]][k] = -1;
        }

        if( level3Indexer[level2Indexer[level1[i1]][i2]][i3] == -1 )
          level3Indexer[level2Indexer[level1[i1]][i2]][i3] = level4IndexerPt++;

        if( level4Indexer[level3Indexer[level2Indexer[level1[i1]][i2]][i3]] == 
          null )
        {
          level4Indexer[level3Indexer[level2Indexer[level1[i1]][i2]][i3]] = 
            new int[16];

          for( int k = 0; k < 16; k++ )
          {
            level4Indexer[level3Indexer[level2Indexer[level1[i1]][i2]][i3]][k] = 
              0;
          }
        }

        level4Indexer[level3Indexer[level2Indexer[level1[i1]][i2]][i3]][i4] = 
          pv[0];

        prev1 = i1;
        prev2 = i2;
        prev3 = i3;
        prev4 = i4;
        lastExtended = true;
      }
    }

    // The staging data is not needed once the separate tables exist.
    unicodeData = null;
    sortedVector = null;
    htable1 = null;
    htable2 = null;
    htable3 = null;

    // Finally flatten the indexers into the lookup arrays
    level2 = new int[level2IndexerPt * 256];
    // Only tables still in use after merging, counted by each Pt, are copied, so the flat arrays
    // can be smaller than the fl counts.
    level3 = new int[level3IndexerPt * 256];
    level4 = new int[level4IndexerPt * 16];

    // Table 4 (level4) first
    int count = 0;

    // Table i of level4 starts at offset i*16.
    for( int i = 0; i < level4IndexerPt; i++ )
    {
      for( int j = 0; j < 16; j++, count++ )
        level4[count] = level4Indexer[i][j];
    }

    count = 0;
    // Level 3 entries become offsets into level4

    for( int i = 0; i < level3IndexerPt; i++ )
    {
      // Example: a slot holding table id 3 becomes 48, where that table starts in level4; -1 stays
      // -1 so getProperties can still test for it.
      for( int j = 0; j < 256; j++ )
        if( level3Indexer[i][j] == -1 )
          level3[count++] = level3Indexer[i][j];
        else
          level3[count++] = level3Indexer[i][j] * 16;
    }

    count = 0;
    // Level 2 entries become offsets into level3
    for( int i = 0; i < level2IndexerPt; i++ )
    {
      // Ids are scaled by 256, the width of a level3 table.
      for( int j = 0; j < 256; j++ )
        if( level2Indexer[i][j] == -1 )
          level2[count++] = level2Indexer[i][j];
        else
          level2[count++] = level2Indexer[i][j] * 256;
    }

    // Level 1 entries become offsets into level2 or level4
    for( int i = 0; i < 4096; i++ )
    {
      // Indexes 0xD80 to 0xDFF are level-1 fields of surrogate pairs, whose tables live in level2
      // (256 wide); the others are plain blocks in level4 (16 wide). Example: id 2 becomes 512 or
      // 32.
      if( level1[i] != -1 )
      {
        // Entries in this range index level2, the others level4
        if( i >= 0xd80 && i <= 0xdff )
          level1[i] *= 256;
        else
          level1[i] *= 16;
      }
    }

    level2Indexer = null;
    level3Indexer = null;
    level4Indexer = null;
  }

  /**
   * Example: a stored value 0x0302 gives 2 for CLASSIFICATION and 3 for BIDICATEGORY.
   */
  public short getProperties( int p, short type )
  {
    int pro = getProperties( p );

    switch( type )
    {
      case CLASSIFICATION:
        return (short)(pro & CLASSCATEGORY_MASK);

      case BIDICATEGORY:
        return (short)((pro & BIDICATEGORY_MASK) >> 8);
    }

    return (short)pro;
  }

  /**
   * Splits p into the same fields as finishSet. Because flat entries are already offsets, each
   * step adds the next field. Returns 0 for any point with no stored value. Needs finishSet first,
   * since level2, level3 and level4 are null before it.
   */
  public short getProperties( int p )
  {
    int l1, l2, l3, l4;

    // Values whose top six bits are 110110 hold a surrogate pair
    if( (p >>> 26) == 54 )
    {
      // 12 bits level 1, 8 bits level 2, 8 bits level 3, 4 bits level 4
      l1 = (p >> 20) & 0xFFF;
      l2 = (p >> 12) & 0xFF;
      l3 = (p >> 4) & 0xFF;
      l4 = p & 0xF;

      // -1 at any level means no table was made for that part, so the point is unset.
      if( level1[l1] == -1 )
        return 0;

      if( level2[level1[l1] + l2] == -1 )
        return 0;

      if( level3[level2[level1[l1] + l2] + l3] == -1 )
        return 0;

      return (short)level4[level3[level2[level1[l1] + l2] + l3] + l4];
    }
    else
    {
      if( p >= 0xd800 && p <= 0xdfff )// lone surrogates have no properties
        return 0;
      else
      {
        // For a plain point the level1 offset plus the low 4 bits indexes level4 directly.
        l1 = (p >> 4) & 0xFFF;
        l4 = p & 0xF;
     
        if( level1[l1] == -1 )
          return 0;
     
        return (short)level4[level1[l1] + l4];
      }
    }
  }

  /**
   * The flag is bit 15 of the stored value. getProperties returns a short, which sign-extends into
   * tmp when bit 15 is set, and the shift and mask still give 1. A point with no value gives false
   * outside the fixed range.
   */
  public boolean isCompatibility( int p )
  {
    // Code points U+F900..U+FA2D always count as compatibility characters
    if( (p >= 0xf900 && p <= 0xfa2d))
    {
      return true;
    }  


    int tmp = getProperties( p );
    boolean compFlag =((tmp >>> 15) & 0x1) == 1;
     
    return compFlag;
    
  }

  /**
   * Orders int arrays by their first element, ascending: for each position i, any later element
   * with a smaller first value is swapped into i, so i ends holding the smallest remaining one.
   */
  private void sort( Vector v )
  {
    int next = 0;
    int tmp[];
    for( int i = 0; i < v.size(); i = next )
    {
      next = i + 1;

      for( int j = i + 1; j < v.size(); j++ )
      {
        if( ((int[])v.elementAt( i ))[0] > ((int[])v.elementAt( j ))[0] )
        {
          tmp = (int[])v.elementAt( i );
          v.setElementAt( v.elementAt( j ), i );
          v.setElementAt( tmp, j );
        }
      }
    }
  }

  /**
   * A plain point touches only htable3, keyed by its 12-bit block index. A surrogate pair touches
   * all three tables, with keys of 12, 20 and 28 bits, so each key names the whole chain of tables
   * above it. Surrogate keys carry the top bits 110110 and so never collide with plain ones.
   */
  private void storeMappingRange( int p, Hashtable htable1, Hashtable htable2, 
                                 Hashtable htable3 )
  {
    int l2, l3, l4;
    Integer l1Key, l2Key, l3Key;
    char[] val1, val2;
    byte[] val3;

    // Values whose top six bits are 110110 hold a surrogate pair
    if( (p >>> 26) == 54 )
    {
      // 12 bits level 1, 8 bits level 2, 8 bits level 3, 4 bits level 4

      l2 = (p >> 12) & 0xFF;
      l3 = (p >> 4) & 0xFF;
      l4 = p & 0xF;

      l1Key = new Integer( (p >> 20) & 0xFFF );
      l2Key = new Integer( (p >> 12) & 0xFFFFF );
      l3Key = new Integer( (p >> 4) & 0xFFFFFFF );
    }
    else
    {
      l3 = (p >> 4) & 0xFFF;
      l4 = p & 0xF;

      l3Key = new Integer( l3 );

      val3 = (byte[])htable3.get( l3Key );
      if( val3 == null )
      {
        val3 = new byte[2];
        val3[0] = (byte)0xFF;
      }
      if( val3[0] == 0xFF && val3[1] == 0 )
        val3[0] = val3[1] = (byte)l4;
      else
      {
        if( l4 < (val3[0] & 0xFF) )
          val3[0] = (byte)l4;

        if( l4 > (val3[0] & 0xFF) )
          val3[1] = (byte)l4;
      }
      htable3.put( l3Key, val3 );

      return;
    }

    // Table 2
    val1 = (char[])htable1.get( l1Key );
    if( val1 == null )
    {
      val1 = new char[2];
      val1[0] = (char)0xFFFF;
    }
    if( val1[0] == 0xFFFF && val1[1] == 0 )
      val1[0] = val1[1] = (char)l2;
    else
    {
      if( l2 < (val1[0] & 0xFFFF) )
        val1[0] = (char)l2;

      if( l2 > (val1[0] & 0xFFFF) )
        val1[1] = (char)l2;
    }
    htable1.put( l1Key, val1 );

    // Table 3
    val2 = (char[])htable2.get( l2Key );
    if( val2 == null )
    {
      val2 = new char[2];
      val2[0] = (char)0xFFFF;
    }
    if( val2[0] == 0xFFFF && val2[1] == 0 )
      val2[0] = val2[1] = (char)l3;
    else
    {
      if( l3 < (val2[0] & 0xFFFF) )
        val2[0] = (char)l3;

      if( l3 > (val2[0] & 0xFFFF) )
        val2[1] = (char)l3;
    }
    htable2.put( l2Key, val2 );

    // Table 4
    val3 = (byte[])htable3.get( l3Key );
    if( val3 == null )
    {
      val3 = new byte[2];

      val3[0] = (byte)0xFF;
    }
    if( val3[0] == 0xFF && val3[1] == 0 )
      val3[0] = val3[1] = (byte)l4;
    else
    {
      if( l4 < (val3[0] & 0xFF) )
        val3[0] = (byte)l4;

      if( l4 > (val3[0] & 0xFF) )
        val3[1] = (byte)l4;
    }
    htable3.put( l3Key, val3 );
  }


  /**
   * Tables of one level share a length of 16 or 256, so walking t1 covers t2 too; equal contents
   * let one table serve several parents.
   */
  private boolean compareArray( int[] t1, int[] t2 )
  {
    for( int i = 0; i < t1.length; i++ )
    {
      if( t1[i] != t2[i] )
        return false;
    }

    return true;
  }
}
