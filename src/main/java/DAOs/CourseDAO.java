/*
 * Builds a CoursesDatabase of golf courses, each carrying its holes in hole-number order, and can
 * print it as indented JSON. getCourseInfo scans gtm_courses with one Statement and, for every
 * course row, runs a per-course query on gtm_course_holes through a second Statement on the same
 * connection. Both result sets are held in the rs and rs2 fields, which both methods close and
 * clear. printCourses closes the connection afterwards, so it must be the last call on an
 * instance.
 */
package DAOs;

import Models.CoursesDatabase;
import Models.GolfCourse;
import Models.GolfCourseHole;

import com.google.gson.GsonBuilder;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class CourseDAO {
	Connection conn = null;
	ResultSet rs = null;
	ResultSet rs2 = null;
	String sql = null;
	
	public CourseDAO(Connection c) {
		this.conn = c;
	}
	
	public void printCourses() {
		String jsonCourses;
		jsonCourses = new GsonBuilder().setPrettyPrinting().create().toJson(getCourseInfo());
		System.out.println(jsonCourses);
		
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
			if(conn != null){
				try{
					conn.close();
					conn = null;
				}
				catch(SQLException ex){
					conn = null;
				}
			}
			// getCourseInfo already closes and nulls both result-set fields, so these branches act
			// only if a result set is still held when printing ends.
			if(rs2 != null){
				try{
					rs2.close();
					rs2 = null;
				}
				catch(SQLException ex){
					rs2 = null;
				}
			}
		}
	}
	
	public CoursesDatabase getCourseInfo() {
		List<GolfCourse> masterCourseList = new ArrayList<GolfCourse>();
		CoursesDatabase cdb = new CoursesDatabase();
		
		String courseSQL = "Select * from gtmobile_owner.gtm_courses";
		String holeSQL = "Select * from gtmobile_owner.gtm_course_holes";
		Statement statement = null;
		Statement subStatement = null;
		// The fields are cleared first so the finally block closes only result sets opened by this
		// call.
		rs = null;
		rs2 = null;
		
		try{
			statement = conn.createStatement();
			rs = statement.executeQuery(courseSQL);
			rs = statement.getResultSet();
			
			// A separate Statement is needed because executing another query on statement would
			// close rs, the course result set still being iterated.
			subStatement = conn.createStatement();
			
			while(rs.next()){
				// For example, a course row with courseid 7 runs "Select * from
				// gtmobile_owner.gtm_course_holes where courseid = 7 order by holenumber". Each
				// new execution on subStatement closes the previous rs2.
				rs2 = subStatement.executeQuery(holeSQL + " where courseid = " 
						+ rs.getInt("courseid")
						+ " order by holenumber");
				rs2 = subStatement.getResultSet();
				// A new list is made for each course, so a course with no hole rows gets an empty
				// list rather than the previous course's holes.
				List<GolfCourseHole> holeList = new ArrayList<GolfCourseHole>();
				while(rs2.next()){
					holeList.add(new GolfCourseHole(rs2.getInt("courseid"),
							rs2.getInt("holenumber"),
							rs2.getInt("par"),rs2.getInt("yardage"),
							rs2.getString("prefabBundlename"),
							rs2.getString("imagesbundlename"),
							rs2.getString("holepreviewimagename"),
							rs2.getString("animPrefabName"),
							rs2.getFloat("minimumBallHeight")
							));
				}
				// The course is added only after its hole query finishes, so it carries its holes
				// already sorted by holenumber.
				masterCourseList.add(new GolfCourse(
					rs.getInt("courseid"),
					rs.getString("courseName"),
					rs.getString("locationName"),
					rs.getString("courseImagesBundleName"),
					rs.getString("logoImageName"),
					rs.getString("carouselImageName"),
					rs.getString("campaignFront9ImageName"),
					rs.getString("campaignBack9ImageName"),
					rs.getInt("active"), 
					rs.getString("skyBoxBundleName"),
					rs.getString("bundleRoot"),
					rs.getString("carouselFront9ImageName"),
					rs.getString("carouselBack9ImageName"),
					rs.getString("ambientSoundFileName"),
					rs.getString("courseSharedBundleName"),
					rs.getString("exitSoundFileName"),
					rs.getString("courseAudioBundleName"),
					holeList
				));
			}
		}
		catch(Exception e){
			// The failure is printed and the courses built so far are returned. A course whose
			// hole query threw is not added at all.
			System.out.println("Exception e:" + e.toString());
		}
		finally{
			if(rs!=null){
				try{
					rs.close();
					rs = null;
				}
				catch (SQLException e){
					rs = null;
				}
			}
			if(statement != null){
				try{
					statement.close();
				}
				catch (SQLException e){

				}
			}
			if(rs2!=null){
				try{
					rs2.close();
					rs2 = null;
				}
				catch (SQLException e){
					rs2 = null;
				}
			}
			if(subStatement != null){
				try{
					subStatement.close();
				}
				catch (SQLException e){

				}
			}
		}
		cdb.courses = masterCourseList;
		return cdb;
	}
}
