/*
 * Runs one stored database procedure over a supplied JDBC connection and returns its two out
 * values, an integer error code and a message, as a Gson JsonObject.
 */
package Transfers;

import com.google.gson.JsonObject;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

public class ApparelTransfer {

    /**
     * Reused by each call and reset to null in the finally block, so it holds a statement only
     * while a call is running.
     */
    CallableStatement cstmt = null;
    /**
     * Supplied by the caller; this class never closes it.
     */
    Connection conn;

    public ApparelTransfer(Connection conn) {
        this.conn = conn;
    }

    public JsonObject printApparelTransfer() {
        JsonObject jsonObject = new JsonObject();

        try {
            cstmt = conn.prepareCall("{call gtmobile_owner.gtm_apparel_pkg.integrate_to_apparelitem(?,?)}");
            cstmt.registerOutParameter(1, Types.INTEGER);
            cstmt.registerOutParameter(2, Types.VARCHAR);

            cstmt.execute();

            int errorCode = cstmt.getInt(1);
            String message = cstmt.getString(2);

            jsonObject.addProperty("error", errorCode);
            jsonObject.addProperty("message", message);
        } catch (SQLException e) {
            // A failure is only printed, and the method then returns an object with no properties,
            // so callers must handle a missing error key.
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cstmt != null) {
                try {
                    cstmt.close();
                } catch (SQLException e) {
                    // close failures are ignored
                } finally {
                    cstmt = null;
                }
            }
        }

        return jsonObject;
    }
}
