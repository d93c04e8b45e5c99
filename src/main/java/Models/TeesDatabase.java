/*
 * Wraps the list of TeeInfo records in one public field, which stays null until assigned.
 */
package Models;

import java.util.List;

public class TeesDatabase {
    public List<TeeInfo> tees;
}
