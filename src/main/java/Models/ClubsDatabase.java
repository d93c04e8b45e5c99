/*
 * Wraps the list of ClubInfo records in one public field, which stays null until assigned.
 */
package Models;

import java.util.List;

public class ClubsDatabase {
    public List<ClubInfo> clubs;
}
