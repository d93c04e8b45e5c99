package Importers;

import com.google.gson.Gson;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ImportUtils {
	

	/**
	 * Returns a list of keys used within the passed JSON blob.
	 * @param jsonString
	 * @return
	 * @throws Exception
	 */

	public static List getKeysFromJson(String jsonString) throws Exception {
	    // Gson parses into nested Maps and Lists, keeping the keys in document order.
	    Object json = new Gson().fromJson(jsonString, Object.class);
	    ArrayList keys = new ArrayList();
	    collectAllTheKeys(keys, json);
	    return keys;
	}
	 
	/**
	 * Collects keys at every depth, including those inside arrays, and keeps duplicates;
	 * {"a":{"b":1},"c":2} gives [a, c, b].
	 */
	public static void collectAllTheKeys(List keys, Object json) {
	    Collection values = null;
	    if(json instanceof Map) {
	        keys.addAll(((Map)json).keySet());
	        values = ((Map)json).values();
	    } else if(json instanceof Collection) {
	        values = (Collection)json;
	    } else {
	        // Scalars and null add no keys.
	        return;
	    }
	 
	    for(Object value: values) {
	        collectAllTheKeys(keys, value);
	    }
	}

	/**
	 * Undoes the importer's open transaction. A failed rollback is only printed, so the importer's
	 * own error is the one passed on.
	 */
	public static void rollback(Connection conn) {
	    try {
	        conn.rollback();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}



}
