/*
 * Reads every row of the gtm_clubinfo table into a ClubsDatabase and can print it as indented
 * JSON. getClubInfo opens its own Statement on the connection given to the constructor, builds one
 * ClubInfo per row, and closes its statement and result set before returning. printClubs calls
 * getClubInfo, prints the Gson output to standard output and then closes the shared connection, so
 * it must be the last call made on an instance.
 */
package DAOs;

import Models.ClubInfo;
import Models.ClubsDatabase;

import com.google.gson.GsonBuilder;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ClubDAO {
	Connection conn = null;
	ResultSet rs = null;
	String sql = null;
	
	public ClubDAO(Connection c) {
		this.conn = c;
	}
	
	public void printClubs() {
		String jsonClubs;
		jsonClubs = new GsonBuilder().setPrettyPrinting().create().toJson(getClubInfo());
		System.out.println(jsonClubs);
		
		try {
			conn.close();
		}
		catch(SQLException ex){
			System.out.println("Error: " + ex.toString());
		}
		finally{
			if(rs != null){
				try{
					rs.close();
					rs = null;
				}
				catch(SQLException ex){
					rs = null;
				}
			}
			// After this block conn is null whether or not close failed, so a later getClubInfo on
			// this instance would fail.
			if(conn != null){
				try{
					conn.close();
					conn = null;
				}
				catch(SQLException ex){
					conn = null;
				}
			}
		}
	}
	
	public ClubsDatabase getClubInfo() {
		List<ClubInfo> masterClubList = new ArrayList<ClubInfo>();
		ClubsDatabase cdb = new ClubsDatabase();
		// local result set, separate from the rs field
		ResultSet rs = null;
		Statement statement = null;
		
		// Columns are read below by name, not by position, so the order in this SELECT does not
		// have to match the ClubInfo argument order.
		String sql = "Select ID,"
				+ " CLUBHEAD,"
				+ " DISPLAYNAME,"
				+ " TYPEOFCLUB,"
				+ " NAME, "
				+ "    IMAGENAME,"
				+ " ANGLE,"
				+ " MINBALLHITANGLE,"
				+ " MAXBALLHITANGLE,"
				+ " BACKSPIN, "
				+ "    ROLL,"
				+ " CURVE,"
				+ " DISTANCE,"
				+ " DISPLAYDISTANCE,"
				+ " BLENDWEIGHTMALE,"
				+ " BLENDWEIGHTFEMALE, "
				+ "    SNDTYPE,"
				+ " MINIMUMBACKSWINGPERCENT,"
				+ " HIGHTEEANGLEDIFF,"
				+ " LOWTEEANGLEDIFF,"
				+ " SHOTSHAPINGANGLE,"
				+ " SHOTSHAPINGPOWER,"
				+ " IMAGEBRANDNAME,"
				+ " IMAGEBRANDBGNAME,"
				+ " IMAGECLUBAWARDIMAGE,"
				+ " CLUBMODELPREFABNAME, "
				+ "    CLUBLENGTH,"
				+ " LEVELPROGRESSDISTANCE,"
				+ " LEVELPROGRESSLOFT,"
				+ " EXCITERCLUBMODEL,"
				+ " PURCHASEHEADERKEY, "
				+ "    PURCHASESUBHEADERKEY,"
				+ " SHORTDISPLAYNAME,"
				+ " MAXANIMCLUBPULLBACK,"
				+ " CARRYDISTANCE  from gtmobile_owner.gtm_clubinfo";
		
		try{
			statement = conn.createStatement();
			rs = statement.executeQuery(sql);
			rs = statement.getResultSet();
			
			// Each row becomes one ClubInfo. Arguments follow the constructor's order, not the
			// SELECT order: IMAGENAME is passed before NAME, although NAME is selected first.
			while(rs.next()){
				masterClubList.add(new ClubInfo(
					rs.getInt("ID"), 
					rs.getInt("CLUBHEAD"), 
					rs.getString("DISPLAYNAME"),
					rs.getInt("TYPEOFCLUB"),
					rs.getString("IMAGENAME"),
					rs.getString("NAME"),
					rs.getFloat("ANGLE"),
					rs.getFloat("BACKSPIN"),
					rs.getFloat("ROLL"),
					rs.getFloat("CURVE"),
					rs.getFloat("DISTANCE"),
					rs.getFloat("DISPLAYDISTANCE"),
					rs.getFloat("BLENDWEIGHTMALE"),
					rs.getFloat("BLENDWEIGHTFEMALE"),
					rs.getInt("SNDTYPE"),
					rs.getFloat("MINIMUMBACKSWINGPERCENT"),
					rs.getFloat("SHOTSHAPINGANGLE"),
					rs.getFloat("SHOTSHAPINGPOWER"),
					rs.getString("IMAGEBRANDNAME"),
					rs.getString("IMAGEBRANDBGNAME"),
					rs.getString("IMAGECLUBAWARDIMAGE"),
					rs.getString("CLUBMODELPREFABNAME"),
					rs.getFloat("CLUBLENGTH"),
					rs.getInt("LEVELPROGRESSDISTANCE"),
					rs.getInt("LEVELPROGRESSLOFT"),
					rs.getString("EXCITERCLUBMODEL"),
					rs.getString("PURCHASEHEADERKEY"),
					rs.getString("PURCHASESUBHEADERKEY"),
					rs.getString("SHORTDISPLAYNAME"),
					rs.getFloat("MAXANIMCLUBPULLBACK"),
					rs.getFloat("CARRYDISTANCE")
					));
			}
		}
		catch(Exception e){
			// Any failure, such as a lost connection or a missing column, is only printed. The
			// method still returns the rows collected before it, so an error yields a partial or
			// empty club list rather than an exception.
			System.out.print(e);
		}
		finally{
			// Close failures are swallowed so they cannot replace the result being returned. The
			// result set is closed before the statement that produced it.
			if(rs!=null){
				try{
					rs.close();
				}
				catch (SQLException e){
					
				}
			}
			if(statement != null){
				try{
					statement.close();
				}
				catch (SQLException e){

				}
			}
		}
		// The list is assigned even when the query failed, so callers get a ClubsDatabase with a
		// non-null list instead of an exception.
		cdb.clubs = masterClubList;
		return cdb;
	}
}
