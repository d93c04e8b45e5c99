/*
 * Applies a JSON list of courses to the course and hole tables as a single transaction. Each
 * course row is updated by its id, and then each of that course's holes is updated by course id
 * and hole number. Auto-commit is turned off, so nothing is kept until the final commit, and any
 * failure rolls back every update made in the call and is rethrown. The finally block closes any
 * statement still open and turns auto-commit back on.
 */
package Importers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class CourseImport{
	Connection conn;
	String sql;
	PreparedStatement stmt;
	PreparedStatement stmt2;
	PreparedStatement stmt3;

/**
 * This constructor takes a connection object
 * @param conn
 */

	public CourseImport(Connection conn){
		this.conn = conn;
	}

	/**
	 * dbInsertCourses parses the courses JSON and then creates an update for each course and it's holes.
	 * @param rootJSON the root object in the JSON file (getAsJsonObject off of the original JSON)
	 */

	public void dbInsertCourses(JsonObject rootJSON) throws SQLException{
		JsonArray courses = rootJSON.getAsJsonArray("courses");
		// This check runs before the try, so a JSON without a courses array throws before
		// auto-commit is changed.
		if(courses == null){
			throw new IllegalArgumentException("No course information found, make sure it's the right JSON!");
		}

		try {
			conn.setAutoCommit(false);
			for(JsonElement course: courses){
				JsonObject temp = course.getAsJsonObject();
				// If a course has no holes key, this is null. The hole loop then throws after the
				// course update, and that update is rolled back.
				JsonArray holes = temp.getAsJsonArray("holes");
				//Prepare the update statement
				System.out.println("Importing course "+temp.get("courseName").getAsString());
				sql = "update gtmobile_owner.gtm_courses "+
						"set COURSEID = ?, COURSENAME = ?, LOCATIONNAME = ?, COURSEIMAGESBUNDLENAME = ?, "
						+ "LOGOIMAGENAME = ?, CAROUSELIMAGENAME = ?, CAMPAIGNFRONT9IMAGENAME = ?, " +
						"CAMPAIGNBACK9IMAGENAME = ?, ACTIVE = ?, BUNDLEROOT = ?, CAROUSELFRONT9IMAGENAME = ?, " +
						"CAROUSELBACK9IMAGENAME = ?, AMBIENTSOUNDFILENAME = ?, COURSESHAREDBUNDLENAME = ?, " +
						"EXITSOUNDFILENAME = ? "+
						"where COURSEID = ?";
				stmt2 = conn.prepareStatement(sql);
				//Assign values to the prepareStatement
				stmt2.setInt(1, temp.get("courseId").getAsInt());
				// Every required key must be present and non-null. A missing key makes get return
				// null and throws, which rolls the whole import back.
				stmt2.setString(2, temp.get("courseName").getAsString());
				stmt2.setString(3, temp.get("locationName").getAsString());
				stmt2.setString(4, temp.get("courseImagesBundleName").getAsString());
				stmt2.setString(5, temp.get("logoImageName").getAsString());
				stmt2.setString(6, temp.get("carouselImageName").getAsString());
				stmt2.setString(7, temp.get("campaignFront9ImageName").getAsString());
				stmt2.setString(8, temp.get("campaignBack9ImageName").getAsString());
				stmt2.setInt(9, temp.get("active").getAsInt());
				stmt2.setString(10, temp.get("bundleRoot").getAsString());
				stmt2.setString(11, temp.get("carouselFront9ImageName").getAsString());
				stmt2.setString(12, temp.get("carouselBack9ImageName").getAsString());
				stmt2.setString(13, temp.get("ambientSoundFileName").getAsString());
				// Optional fields: an absent key or a JSON null binds SQL NULL instead of
				// throwing.
				stmt2.setString(14, temp.get("courseSharedBundleName") != null && !temp.get("courseSharedBundleName").isJsonNull()?temp.get("courseSharedBundleName").getAsString():null);
				stmt2.setString(15, temp.get("exitSoundFileName") != null && !temp.get("exitSoundFileName").isJsonNull()?temp.get("exitSoundFileName").getAsString():null);
				// The WHERE key and parameter 1 are the same courseId, so the row's id is
				// rewritten to its current value.
				stmt2.setInt(16,temp.get("courseId").getAsInt());
				stmt2.executeUpdate();
				stmt2.close();
				// Updating a course or hole that matches no row changes nothing and raises no
				// error, because the update count is ignored.
				for(JsonElement e: holes){
					JsonObject o = e.getAsJsonObject();
					System.out.println("Importing hole "+o.get("holeNumber").getAsInt());
					sql = 	"update gtmobile_owner.gtm_course_holes "+
							"set COURSEID = ?, HOLENUMBER = ?, PAR = ?, YARDAGE = ?, PREFABBUNDLENAME = ?, "+
							"IMAGESBUNDLENAME = ?, HOLEPREVIEWIMAGENAME = ?, ANIMPREFABNAME = ?, MINIMUMBALLHEIGHT = ? "+
							"where COURSEID = ? and HOLENUMBER = ?";
					stmt3 = conn.prepareStatement(sql);
					//Set values
					stmt3.setInt(1, o.get("courseId").getAsInt());
					stmt3.setInt(2, o.get("holeNumber").getAsInt());
					stmt3.setInt(3, o.get("par").getAsInt());
					stmt3.setInt(4, o.get("yardage").getAsInt());
					stmt3.setString(5, o.get("prefabBundleName").getAsString());
					stmt3.setString(6, o.get("imagesBundleName").getAsString());
					stmt3.setString(7, o.get("holePreviewImageName").getAsString());
					stmt3.setString(8, o.get("animPrefabName").getAsString());
					stmt3.setFloat(9, o.get("minimumBallHeight").getAsFloat());
					stmt3.setInt(10, o.get("courseId").getAsInt());
					stmt3.setInt(11, o.get("holeNumber").getAsInt());
					stmt3.executeUpdate();
					stmt3.close();
				}
			}
			// Commits only after every course and every hole has been updated.
			conn.commit();
		} catch (SQLException ex) {
			ex.printStackTrace();
			System.out.println("There was a SQL error:<br><br>"
			+ ex.getMessage());
			/**********************************************************
			 * Undo the changes made in this method.
			 *********************************************************
			 */
			// Undoes every course and hole already updated in this call.
			ImportUtils.rollback(conn);
			throw ex;
		} catch (Exception e) {
			e.printStackTrace();
			ImportUtils.rollback(conn);
			throw e;
		}finally {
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
		   if (stmt3 != null)
		   {
			   try
			   {
				   stmt3.close();
				   stmt3 = null;
			   } catch (SQLException sqle) {
				   stmt3 = null;
			   }
		   }
		   
		   // Puts the connection back into auto-commit after either a commit or a rollback. A
		   // failure here is only printed, so it cannot hide the exception already being thrown.
		   try {
			conn.setAutoCommit(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		  
		  } // end finally
	}

}
