/*
 * Reads every row of gtm_teeinfo into TeeInfo objects wrapped in a TeesDatabase, and prints that
 * result as pretty-printed JSON. Both methods use the connection passed to the constructor.
 * getTeeInfo leaves it open, while printTees calls getTeeInfo first and then closes the connection
 * and clears the field, so printTees must be the last call on an instance.
 */
package DAOs;

import Models.TeeInfo;
import Models.TeesDatabase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class TeesDAO {

    Connection conn;

    public TeesDAO(Connection con) {
        this.conn = con;
    }

    ResultSet rs = null;
    String sql = null;

    /**
     * Prints out the existing tee options
     */
    public void printTees() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        TeesDatabase t = this.getTeeInfo();

        String json = gson.toJson(t);

        System.out.println(json);

        // Close database connections
        try {
            // After this method the field is null, so a later getTeeInfo on the same instance hits
            // a NullPointerException in its catch-all handler, prints it and returns an empty
            // list. The finally block closes the connection again and clears the field even when
            // close throws.
            this.conn.close();
        } catch (SQLException e) {
            System.out.println("Error: " + e.toString());
        } finally {
            if (this.rs != null) {
                try {
                    this.rs.close();
                    this.rs = null;
                } catch (SQLException sqlEx) {
                    this.rs = null;
                }
            }
            if (this.conn != null) {
                try {
                    this.conn.close();
                    this.conn = null;
                } catch (SQLException sqlEx) {
                    this.conn = null;
                }
            }
        }
    }

    /**
     * Retrieves a database of tees.
     *
     * @return a TeesDatabase object
     */
    public TeesDatabase getTeeInfo() {
        // Any error while querying is printed, and the result holds only the rows read before the
        // error. An empty table gives an empty list.
        List<TeeInfo> teesList = new ArrayList<>();
        TeesDatabase teesDb = new TeesDatabase();

        String sql = "Select HEIGHT, TYPE, NAME, CLUBHEAD, ANGLEPERCENTAGE, POWERPERCENTAGE, CURVEPERCENTAGE, IMAGENAME, NAME, DESCRIPTIONKEYTEXT from gtmobile_owner.gtm_teeinfo";

        ResultSet teesRs = null;
        Statement st = null;
        try {
            st = this.conn.createStatement();
            teesRs = st.executeQuery(sql);
            teesRs = st.getResultSet();
            while (teesRs.next()) {
                // Columns are read by name, so the select order does not matter; the constructor
                // takes CLUBHEAD third and NAME after IMAGENAME.
                TeeInfo t = new TeeInfo(teesRs.getInt("HEIGHT"), teesRs.getInt("TYPE"), teesRs.getInt("CLUBHEAD"), teesRs.getFloat("ANGLEPERCENTAGE"), teesRs.getFloat("POWERPERCENTAGE"),
                        teesRs.getFloat("CURVEPERCENTAGE"), teesRs.getString("IMAGENAME"), teesRs.getString("NAME"), teesRs.getString("DESCRIPTIONKEYTEXT"));

                teesList.add(t);

            }
        } catch (Exception e) {
            System.out.println("Exception e:" + e.toString());
        } finally {
            // Closing errors are swallowed so they cannot replace the list built so far; the
            // connection itself is left open.
            if (teesRs != null) {
                try {
                    teesRs.close();
                } catch (SQLException e) {
                } // ignore
            }
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException e) {
                } // ignore
            }
        }
        teesDb.tees = teesList;
        return teesDb;
    }

}
