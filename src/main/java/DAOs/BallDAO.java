/*
 * Loads every row of the ball table over a caller-supplied JDBC connection and turns each row into
 * a BallInfo holding its flight, image and audio attributes. The rows are wrapped in a
 * BallsDatabase. printBalls fetches that database, prints it as pretty-printed JSON with Gson and
 * then closes the connection, so it should be the last call made on an instance. The cursor and
 * statement used for reading are local to getBallInfo and are released in its finally block.
 */
package DAOs;

import Models.BallInfo;
import Models.BallsDatabase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class BallDAO {
    ResultSet resultSet = null;
    String sql = null;

    Connection connection;

    public BallDAO(Connection c) {
        connection = c;
    }

    public void printBalls() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        BallsDatabase ballInfo = getBallInfo();
        String json = gson.toJson(ballInfo);
        System.out.println(json);

        try {
            // Once this close runs and the finally block sets the field to null, a later
            // getBallInfo call fails inside its try block and returns an empty balls list.
            connection.close();
        }
        catch(SQLException e) {
            System.out.println("Error: " +e.toString());
        }
        finally{
            if (resultSet != null) {
                try { resultSet.close(); } catch (SQLException ignore) { }
                resultSet = null;
            }
            if (connection != null) {
                try { connection.close(); } catch (SQLException ignore) { }
                connection = null;
            }
        }
    }

    public BallsDatabase getBallInfo() {
        List<BallInfo> ballInfo = new ArrayList<BallInfo>();
        BallsDatabase ballsDatabase = new BallsDatabase();
        ResultSet ballResultSet = null;
        Statement statement = null;
        try{
            statement = connection.createStatement();
            // The query has no WHERE clause, so every row is loaded. It has no ORDER BY either, so
            // the list order is whatever order the database returns.
            String databaseQuery = "Select BALLNUMBER, TYPE, " +
                    "NAME, DISTANCEFACTOR, BACKSPIN, ROLL, CURVE, LOFT, BOUNCEFACTOR, " +
                    "WINDCUT, IMAGENAME, SNDTYPE, IMAGEBRANDNAME, IMAGEBRANDBGNAME, IMAGEATTRIBUTENAME, " +
                    "ATTRIBUTETEXTKEY, DESCRIPTIONTEXTKEY, TRACERPREFABNAME, " +
                    "IDLEAUDIOKEY, IDLEAUDIOVOLUME, HITAUDIOKEY, BOUNCEAUDIOKEY, " +
                    "BOUNCEAUDIOIGNORECONTACTSCALE, POWERUPSPINTYPE " +
                    "from gtmobile_owner.gtm_ballinfo";
            ballResultSet = statement.executeQuery(databaseQuery);
            ballResultSet = statement.getResultSet();

            while(ballResultSet.next()) {
                // Columns are read by label, so their order in the SELECT does not matter. The
                // argument order here must still match BallInfo's constructor, which starts with
                // TYPE, NAME and BALLNUMBER. For a SQL NULL, getInt and getFloat return 0 and
                // getString returns null.
                BallInfo ball = new BallInfo(ballResultSet.getInt("TYPE"), ballResultSet.getString("NAME"),
                        ballResultSet.getInt("BALLNUMBER"),
                        ballResultSet.getFloat("DISTANCEFACTOR"), ballResultSet.getFloat("BACKSPIN"),
                        ballResultSet.getFloat("ROLL"),ballResultSet.getFloat("CURVE"),
                        ballResultSet.getFloat("LOFT"), ballResultSet.getFloat("BOUNCEFACTOR"),
                        ballResultSet.getFloat("WINDCUT"), ballResultSet.getInt("SNDTYPE"),
                        ballResultSet.getString("IMAGENAME"), ballResultSet.getString("IMAGEBRANDNAME"),
                        ballResultSet.getString("IMAGEBRANDBGNAME"), ballResultSet.getString("IMAGEATTRIBUTENAME"),
                        ballResultSet.getString("ATTRIBUTETEXTKEY"), ballResultSet.getString("DESCRIPTIONTEXTKEY"),
                        ballResultSet.getString("TRACERPREFABNAME"), ballResultSet.getString("IDLEAUDIOKEY"),
                        ballResultSet.getFloat("IDLEAUDIOVOLUME"), ballResultSet.getString("HITAUDIOKEY"),
                        ballResultSet.getString("BOUNCEAUDIOKEY"), ballResultSet.getInt("BOUNCEAUDIOIGNORECONTACTSCALE"),
                        ballResultSet.getInt("POWERUPSPINTYPE"));
                ballInfo.add(ball);
            }
        }
        catch (Exception e) {
            System.out.println("Exception e:" +e.toString());
        }
        finally {
            // The result set is closed before the statement that produced it, and each close
            // swallows its own failure so the other still runs.
            if (ballResultSet != null) {
                try { ballResultSet.close(); } catch (SQLException ignore) { }
            }
            if (statement != null) {
                try { statement.close(); } catch (SQLException ignore) { }
            }
        }

        // Any exception ends the loop and is printed, and the rows read so far, possibly none, are
        // returned in a non-null list.
        ballsDatabase.balls = ballInfo;
        return ballsDatabase;
    }
}
