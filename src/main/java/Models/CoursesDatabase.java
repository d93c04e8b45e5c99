/*
 * Wraps the list of GolfCourse records in one public field, which stays null until assigned.
 */
package Models;

import java.util.List;

public class CoursesDatabase {
    public List<GolfCourse> courses;
}
