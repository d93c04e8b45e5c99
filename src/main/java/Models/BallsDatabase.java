/*
 * Wraps the list of BallInfo records in one public field, which stays null until assigned.
 */
package Models;

import java.util.List;

public class BallsDatabase {
    public List<BallInfo> balls;
}
