/*
 * Reads the enabled apparel item rows over a JDBC connection supplied by the caller. Each row
 * becomes an ApparelItemDetail keyed by sex, item number and item type, and the details are
 * gathered in an ApparelDatabase. printApparel builds that database, prints it as pretty-printed
 * JSON with Gson and then closes the connection, so it should be the last call made on an
 * instance. The result-set fields are shared by both methods: getApparelInfo resets, uses and
 * closes them, and printApparel's cleanup closes any that are still set.
 */
package DAOs;

import Models.ApparelDatabase;
import Models.ApparelItemDetail;
import Models.ApparelItemKey;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ApparelDAO {
    ResultSet resultSet = null;
    String sql = null;

    ResultSet offsetsResultSet = null;

    ResultSet extraResultSet1 = null;

    ResultSet extraResultSet2 = null;

    /**
     * The caller's connection; printApparel closes it and sets it to null.
     */
    Connection connection;

    public ApparelDAO(Connection c) {
        connection = c;
    }

    public void printApparel() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        ApparelDatabase apparelInfo = getApparelInfo();
        String json = gson.toJson(apparelInfo);
        System.out.println(json);

        try {
            // Once the connection is closed and set to null, a later getApparelInfo call throws
            // inside its try block, prints the exception and returns an empty item list.
            connection.close();
        }
        catch(SQLException e) {
            System.out.println("Error: " +e.toString());
        }
        finally{
            // Each field is checked for null, so cleanup passes over those that getApparelInfo has
            // already closed and cleared.
            if (resultSet != null) {
                try { resultSet.close(); } catch (SQLException ignore) { }
                resultSet = null;
            }
            if (connection != null) {
                try { connection.close(); } catch (SQLException ignore) { }
                connection = null;
            }
            if (offsetsResultSet != null) {
                try { offsetsResultSet.close(); } catch (SQLException ignore) { }
                offsetsResultSet = null;
            }
            if (extraResultSet1 != null) {
                try { extraResultSet1.close(); } catch (SQLException ignore) { }
                extraResultSet1 = null;
            }

            if (extraResultSet2 != null) {
                try { extraResultSet2.close(); } catch (SQLException ignore) { }
                extraResultSet2 = null;
            }
        }
    }

    public ApparelDatabase getApparelInfo() {
        // The fields are cleared first so that the finally block never closes a cursor left over
        // from an earlier call.
        resultSet = null;
        offsetsResultSet = null;
        extraResultSet1 = null;
        extraResultSet2 = null;
        Statement statement = null;
        Statement statement2 = null;
        Statement statement3 = null;
        Statement statement4 = null;
        List<ApparelItemDetail> apparelItemDetails = new ArrayList<ApparelItemDetail>();
        ApparelDatabase apparelDatabase = new ApparelDatabase();
        try{
            statement = connection.createStatement();
            // Only rows with disabled = 0 are selected, so every detail built below gets false for
            // its disabled flag.
            this.resultSet = statement.executeQuery("Select * from gtmobile_owner.gtm_apparel_item_detail where disabled = 0");

            this.resultSet = statement.getResultSet();
            // Extra statements are needed because executing a new query on a Statement closes the
            // ResultSet it already has open. Running the offsets query on statement would end the
            // outer loop's cursor.
            statement2 = connection.createStatement();
            statement3 = connection.createStatement();
            statement4 = connection.createStatement();
            while(this.resultSet.next()) {
                ApparelItemKey apparelItemKey = new ApparelItemKey(this.resultSet.getInt("sex"), this.resultSet.getInt("itItemNumber"), this.resultSet.getInt("itemType"));

                // Each outer row runs this query again on statement2, which closes the offsets
                // result set from the previous row.
                this.offsetsResultSet = statement2.executeQuery("Select * from gtmobile_owner.gtm_apparel_offsets where sex = " + this.resultSet.getInt("sex") + " and itItemNumber = " + this.resultSet.getInt("itItemNumber") + " and itemType = " + this.resultSet.getInt("itemType"));
                this.offsetsResultSet = statement2.getResultSet();
                ApparelItemDetail apparelItemDetail;
                // The integer columns become booleans only when they are exactly 1. For example,
                // owned = 1 gives true, while 0 or 2 gives false.
                apparelItemDetail = new ApparelItemDetail(apparelItemKey, this.resultSet.getString("bundleName"), this.resultSet.getString("associatedTexture"),
                        this.resultSet.getString("associatedMesh"), this.resultSet.getString("parentModel"),
                        this.resultSet.getString("associatedIcon"), this.resultSet.getInt("flag"),
                        this.resultSet.getInt("flag2"), this.resultSet.getInt("bars"),
                        this.resultSet.getInt("coins"), this.resultSet.getInt("disabled") == 1 ? true : false,
                        this.resultSet.getInt("owned") == 1 ? true : false);
                apparelItemDetails.add(apparelItemDetail);
            }
        }
        catch (Exception e) {
            // Any exception ends the loop. The details added before the failure are kept and still
            // returned.
            System.out.println("Exception e:" +e.toString());
        }
        finally {
            // Each result set is closed before its statement, and the fields are set to null so
            // printApparel's later cleanup skips them.
            if (resultSet != null) {
                try { resultSet.close(); } catch (SQLException ignore) { }
                resultSet = null;
            }
            if (statement != null) {
                try { statement.close(); } catch (SQLException ignore) { }
            }

            if (offsetsResultSet != null) {
                try { offsetsResultSet.close(); } catch (SQLException ignore) { }
                offsetsResultSet = null;
            }
            if (statement2 != null) {
                try { statement2.close(); } catch (SQLException ignore) { }
            }

            if (extraResultSet1 != null) {
                try { extraResultSet1.close(); } catch (SQLException ignore) { }
                extraResultSet1 = null;
            }
            if (statement3 != null) {
                try { statement3.close(); } catch (SQLException ignore) { }
            }

            if (extraResultSet2 != null) {
                try { extraResultSet2.close(); } catch (SQLException ignore) { }
                extraResultSet2 = null;
            }
            if (statement4 != null) {
                try { statement4.close(); } catch (SQLException ignore) { }
            }
        }

        // The list is assigned even after a failure, so Items is never null, though it may be
        // empty.
        apparelDatabase.Items = apparelItemDetails;
        return apparelDatabase;
    }
}
