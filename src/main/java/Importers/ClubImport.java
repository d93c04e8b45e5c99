package Importers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Applies the "clubs" array of an import JSON as one UPDATE per club on gtm_clubinfo, all inside a
 * single transaction.
 */
public class ClubImport{
	Connection conn;
	String sql;
	PreparedStatement stmt;
	PreparedStatement stmt2;



	/**
	 * The constructor
	 * @param conn
	 */
	public ClubImport(Connection conn){
		this.conn = conn;

	}

	/**
	 * This parses the import JSON and then applies the updates
	 * @param JSON The JsonObject that contains the clubs array
	 */
	public void dbInsertClubs(JsonObject JSON) throws Exception{

		try{
			//Making sure they don't commit anything until all the data is inserted

			conn.setAutoCommit(false);
			JsonArray clubs = JSON.getAsJsonArray("clubs");
			if(clubs == null){
				throw new IllegalArgumentException("No club information found, make sure it's the right JSON!");
			}

			for(JsonElement club : clubs){
				JsonObject temp = club.getAsJsonObject();
				// Gson turns JSON arrays in this map into ArrayList values, which the loop below
				// relies on to spot empty lists.
				Type mapType = new TypeToken<Map<String,Object>>(){}.getType();
				Map<String,Object> map = new Gson().fromJson(temp,mapType);
				//remove any keys where the value is null or an empty list
				Iterator<Map.Entry<String,Object>> iter = map.entrySet().iterator();
				// Null values and empty lists are dropped, so those keys get no SET clause and
				// their columns keep their stored values.
				while(iter.hasNext()){
					Map.Entry<String,Object> entry = iter.next();
					if(entry.getValue() == null){
						iter.remove();
					}else if(entry.getValue().getClass().equals(ArrayList.class)){
						if(((ArrayList)entry.getValue()).size() == 0){
							iter.remove();
						}
					}
				}
				// Re-serialised so the key list below comes from the filtered map only.
				temp = new Gson().toJsonTree(map).getAsJsonObject();
				List clubKeys = ImportUtils.getKeysFromJson(temp.toString());
				List<String> params = new ArrayList<String>();
				sql = "Update gtmobile_owner.gtm_clubinfo set \n";
				for(int k = 0; k < clubKeys.size(); k++){
					// The JSON key DisplayCarryDistance, in any case, is written to the
					// CARRYDISTANCE column.
					if(clubKeys.get(k).toString().toUpperCase().equals("DISPLAYCARRYDISTANCE")){
						sql = sql + " CARRYDISTANCE = "+sqlValue(temp.get(clubKeys.get(k).toString()), params)+",\n";
					}else{
						sql = sql + " "+sqlColumn(clubKeys.get(k))+" = "+sqlValue(temp.get(clubKeys.get(k).toString()), params)+",\n";
					}
				}
				sql = sql.substring(0,sql.length() - 2)+"\n"; // remove the last comma
				// ID and ClubHead pick the row; their values are appended last, so their
				// parameters also come last in params.
				sql = sql + "where ID = "+sqlValue(temp.get("ID"), params);
				sql = sql + " and CLUBHEAD = "+sqlValue(temp.get("ClubHead"), params);
				System.out.println(sql);

				this.stmt2 = conn.prepareStatement(sql);
				// params holds string values in the same order sqlValue emitted each "?", so index
				// p maps to placeholder p + 1.
				for(int p = 0; p < params.size(); p++){
					this.stmt2.setString(p + 1, params.get(p));
				}
				this.stmt2.executeUpdate();
				this.stmt2.close();

			}
			conn.commit();

		} catch (SQLException ex) {
			ex.printStackTrace();
			System.out.println("There was a SQL error:<br><br>" + ex.getMessage());
			/*************************************************************
			 * Undo the changes made in this method.
			 *************************************************************
			 */
			ImportUtils.rollback(conn);
			throw ex;
		} catch (Exception e) {
			e.printStackTrace();
			ImportUtils.rollback(conn);
			throw e;
		} finally {
			/*********************************************************
			 * Tidy up here.
			 *********************************************************
			 */
			// If prepared statement is still open, close it.


			if (stmt != null)
			{
				try
				{
					stmt.close();
					stmt = null;
				} catch (SQLException sqle) {
					stmt = null;
				}
			}

			if (stmt2 != null)
			{
				try
				{
					stmt2.close();
					stmt2 = null;
				} catch (SQLException sqle) {
					stmt2 = null;
				}
			}

			try {
				// Puts the connection back into auto-commit for whoever uses it next.
				conn.setAutoCommit(true);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} // end finally
	}

	/**
	 * Number and boolean values are written into the statement, anything else is bound as a parameter
	 * @param value the JSON value
	 * @param params the list the bound string values are added to
	 * @return the text to put into the statement
	 */
	private String sqlValue(JsonElement value, List<String> params){
		// Strings are always bound, never written into the SQL text.
		if(value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()){
			params.add(value.getAsString());
			return "?";
		}
		if(value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()){
			// Numbers go in as literals, e.g. 12.50 becomes "12.50".
			return value.getAsBigDecimal().toString();
		}
		if(value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()){
			return Boolean.toString(value.getAsBoolean());
		}
		// Objects and arrays are bound as JSON text with double quotes turned into single ones,
		// e.g. {"a":1} becomes {'a':1}.
		params.add(value.toString().replaceAll("\"", "\'"));
		return "?";
	}

	/**
	 * Turns a JSON key into the column name used in the statement
	 * @param key the JSON key
	 * @return the upper case column name
	 * @throws SQLException if the key is not a column name
	 */
	private String sqlColumn(Object key) throws SQLException{
		String name = key.toString().toUpperCase();
		// Must start with a letter, then only letters, digits, _, $ or #; "clubHead" gives
		// CLUBHEAD, while "max-loft" throws and the SQL error path rolls back.
		if(!name.matches("[A-Z][A-Z0-9_$#]*")){
			throw new SQLException("Invalid column name: " + key);
		}
		return name;
	}
}
