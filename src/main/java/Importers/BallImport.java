/*
 * Updates existing rows of gtm_ballinfo from the "balls" array of a JSON object, matching each
 * ball by its "Type" value. For each ball it drops null fields and empty arrays and builds an
 * UPDATE whose SET list has one column per remaining key. Each key is checked against the column
 * names that getBallInfoColumns reads, and values are bound by JSON kind through bindValue. All
 * updates share one transaction, committed at the end or rolled back and rethrown on any error.
 */
package Importers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BallImport {

    Connection conn;

    public BallImport(Connection con) {
        this.conn = con;
    }

    String sql;
    PreparedStatement stmt = null;
    PreparedStatement stmt2 = null;

    /**
     * Updates the ball information from the given JSON
     *
     * @param rawJson JSON object holding a "balls" array
     */
    public void dbInsertBalls(JsonObject rawJson) throws Exception {

        try {
            // Auto-commit is turned off before the balls check, so even a missing balls array goes
            // through the rollback handler before being rethrown.
            conn.setAutoCommit(false);

            JsonArray jitems = rawJson.getAsJsonArray("balls");

            if (jitems == null) {
                throw new IllegalArgumentException("No ball information found, make sure it's the right JSON!");
            }

            // Column names are read once per import and compared in upper case.
            Set<String> columns = getBallInfoColumns();

            for (JsonElement jelement : jitems) {
                JsonObject jitem = jelement.getAsJsonObject();

                // Removes all null values and empty lists
                Type mapType = new TypeToken<Map<String, Object>>() {
                }.getType();
                // Gson maps numbers to Double here, so an integer 3 comes back as 3.0. Dropping a
                // field leaves that column unchanged rather than setting it to NULL. Only empty
                // arrays are removed; non-empty ones stay.
                Map<String, Object> map = new Gson().fromJson(jitem, mapType);
                for (Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, Object> entry = it.next();
                    if (entry.getValue() == null) {
                        it.remove();
                    } else if (entry.getValue().getClass().equals(ArrayList.class) && ((ArrayList<Double>) entry.getValue()).size() == 0) {
                        it.remove();
                    }
                }
                // convert back to json object
                JsonElement element = new Gson().toJsonTree(map);
                JsonObject jsonObject = element.getAsJsonObject();

                List<String> keys = ImportUtils.getKeysFromJson(jsonObject.toString());
                sql = "Update gtmobile_owner.gtm_ballinfo set \n";
                for (int i = 0; i < keys.size(); i++) {
                    String column = keys.get(i).toString().toUpperCase();
                    // Every key must name an existing column, which also limits the SQL text to
                    // real column names; an unknown key aborts the import and rolls back balls
                    // already updated.
                    if (!columns.contains(column)) {
                        throw new SQLException("Unknown column in ball information: " + keys.get(i));
                    }
                    sql = sql + " " + column + " = ?,\n";
                }
                // Strips the trailing comma and newline. For keys Type and Speed the statement
                // becomes SET TYPE = ?, SPEED = ? where TYPE = ?.
                sql = sql.substring(0, sql.length() - 2) + "\n";
                sql = sql + "where TYPE = ?";
                System.out.println(sql);

                stmt2 = conn.prepareStatement(sql);
                for (int i = 0; i < keys.size(); i++) {
                    bindValue(stmt2, i + 1, jsonObject.get(keys.get(i).toString()));
                }
                // Type is bound twice, in the SET list and in the WHERE clause, and is looked up
                // with exact case; without it the value is null and bindValue throws. A Type that
                // matches no row updates nothing and raises no error.
                bindValue(stmt2, keys.size() + 1, jsonObject.get("Type"));
                stmt2.executeUpdate();
                stmt2.close();
            }
            conn.commit();
        } catch (SQLException ex) {
            ex.printStackTrace();
            System.out.println("There was a SQL error:<br><br>" + ex.getMessage());
            ImportUtils.rollback(conn);
            throw ex;
        } catch (Exception ex) {
            ex.printStackTrace();
            ImportUtils.rollback(conn);
            throw ex;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                    stmt = null;
                } catch (SQLException sqlEx) { // ignore
                    stmt = null;
                }
            }
            if (stmt2 != null) {
                try {
                    stmt2.close();
                    stmt2 = null;
                } catch (SQLException sqlEx) { // ignore
                    stmt2 = null;
                }
            }
            try {
                conn.setAutoCommit(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private Set<String> getBallInfoColumns() throws SQLException {
        Set<String> columns = new HashSet<>();
        try (Statement st = conn.createStatement();
             ResultSet rs = st.executeQuery("select * from gtmobile_owner.gtm_ballinfo where 1 = 0")) {
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                columns.add(md.getColumnName(i).toUpperCase());
            }
        }
        return columns;
    }

    /**
     * Numbers bind as BigDecimal, booleans as booleans and other primitives as strings, while
     * non-empty arrays or objects bind as their JSON text, for example [1.0,2.0]. A null value
     * throws NullPointerException.
     */
    private void bindValue(PreparedStatement ps, int index, JsonElement value) throws SQLException {
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
            ps.setBigDecimal(index, value.getAsBigDecimal());
        } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
            ps.setBoolean(index, value.getAsBoolean());
        } else if (value.isJsonPrimitive()) {
            ps.setString(index, value.getAsString());
        } else {
            ps.setString(index, value.toString());
        }
    }

}
