/*
 * Adds nothing of its own: the constructor passes its arguments unchanged to JAEUCMapSetter, so
 * all filling is done there.
 */
package oracle.gss.util.CharConvBuilder;

import java.io.IOException;

import oracle.sql.converter.CharacterConverter;
import oracle.sql.converter.CharacterConverterZHTEUC;

/**
 * Fills a ZHTEUC converter the way JAEUCMapSetter fills a JAEUC one: both keep one block of
 * tables per leading code.
 */
public class ZHTEUCMapSetter extends JAEUCMapSetter {
	  ZHTEUCMapSetter( CharacterConverter ggnl, CharacterConverterZHTEUC cc, int sz1, int sz2) throws IOException
	  {
	    super(ggnl, cc, sz1, sz2);
	  }
}
