/*
 * Replaces the contents of gtm_apparel_item_detail with the entries of a JSON object's "Items"
 * array. dbInsertApparel deletes every existing row and then inserts one row per item. It takes
 * sex, item number and type from each item's nested "ItemKey" object and the other columns from
 * the item itself, then commits once. Failures are rolled back through ImportUtils.rollback and
 * rethrown, and auto-commit is restored in every case.
 */
package Importers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ApparelImport {

    Connection conn;

    public ApparelImport(Connection con) {
        this.conn = con;
    }

    JsonArray scales;
    JsonArray offsets;
    JsonArray rotations;
    String sql;
    int sex;
    int itItemNumber;
    int itemType;
    PreparedStatement stmt = null;
    PreparedStatement stmt2 = null;
    PreparedStatement stmt3 = null;
    PreparedStatement stmt4 = null;
    PreparedStatement stmt5 = null;

    public void dbInsertApparel(JsonObject rawJson) throws SQLException {
        JsonArray jitems = rawJson.getAsJsonArray("Items");

        // Checked before the try block and before auto-commit changes, so a JSON without Items
        // leaves the table and the connection untouched.
        if (jitems == null) {
            throw new IllegalArgumentException("No apparel information found, make sure it's the right JSON!");
        }

        try {
            // Auto-commit is off so the delete and every insert are committed together, or rolled
            // back together on an error, which then reaches the caller.
            conn.setAutoCommit(false);

            // No where clause: after commit the table holds exactly the rows inserted from this
            // JSON, and an empty Items array commits an empty table.
            sql = "delete from gtmobile_owner.gtm_apparel_item_detail";
            stmt = conn.prepareStatement(sql);
            stmt.executeUpdate();

            for (JsonElement jelement : jitems) {
                JsonObject jitem = jelement.getAsJsonObject();
                JsonObject itemKey = jitem.getAsJsonObject("ItemKey");

                // AssociatedIcon must be present here even though column 7 accepts null. A missing
                // key throws NullPointerException and a JSON null throws on getAsString, and
                // either one rolls back the whole import, including the delete.
                System.out.println("Importing " + jitem.get("AssociatedIcon").getAsString());

                // These fields are refreshed for each item, but the bindings below read ItemKey
                // again; a missing ItemKey or key field aborts the import the same way.
                sex = itemKey.get("Sex").getAsInt();
                itItemNumber = itemKey.get("ITItemNumber").getAsInt();
                itemType = itemKey.get("ItemType").getAsInt();

                sql = "Insert into gtmobile_owner.gtm_apparel_item_detail (" +
                        "SEX, " +
                        "ITITEMNUMBER, " +
                        "ITEMTYPE, " +
                        "BUNDLENAME, " +
                        "ASSOCIATEDTEXTURE, " +
                        "ASSOCIATEDMESH, " +
                        "ASSOCIATEDICON, " +
                        "FLAG, " +
                        "FLAG2, " +
                        "BARS, " +
                        "DISABLED, " +
                        "OWNED, " +
                        "COINS, " +
                        "PARENTMODEL" +
                        ") values (" +
                        "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

                stmt2 = conn.prepareStatement(sql);

                stmt2.setInt(1, itemKey.get("Sex").getAsInt());
                stmt2.setInt(2, itemKey.get("ITItemNumber").getAsInt());
                stmt2.setInt(3, itemKey.get("ItemType").getAsInt());
                // The text columns accept a missing key or JSON null and bind SQL NULL; for
                // example "BundleName": null stores NULL.
                stmt2.setString(4, jitem.get("BundleName") != null && !jitem.get("BundleName").isJsonNull() ? jitem.get("BundleName").getAsString() : null);
                stmt2.setString(5, jitem.get("AssociatedTexture") != null && !jitem.get("AssociatedTexture").isJsonNull() ? jitem.get("AssociatedTexture").getAsString() : null);
                stmt2.setString(6, jitem.get("AssociatedMesh") != null && !jitem.get("AssociatedMesh").isJsonNull() ? jitem.get("AssociatedMesh").getAsString() : null);
                stmt2.setString(7, jitem.get("AssociatedIcon") != null && !jitem.get("AssociatedIcon").isJsonNull() ? jitem.get("AssociatedIcon").getAsString() : null);
                // Flag, Flag2, Bars and Coins are required; a missing one throws
                // NullPointerException and rolls back all items.
                stmt2.setInt(8, jitem.get("Flag").getAsInt());
                stmt2.setInt(9, jitem.get("Flag2").getAsInt());
                stmt2.setInt(10, jitem.get("Bars").getAsInt());
                // Booleans are stored as integers: "Disabled": true becomes 1 and false becomes 0.
                stmt2.setInt(11, jitem.get("Disabled").getAsBoolean() == true ? 1 : 0);
                stmt2.setInt(12, jitem.get("Owned").getAsBoolean() == true ? 1 : 0);
                stmt2.setInt(13, jitem.get("Coins").getAsInt());
                stmt2.setString(14, jitem.get("ParentModel") != null && !jitem.get("ParentModel").isJsonNull() ? jitem.get("ParentModel").getAsString() : null);

                stmt2.executeUpdate();
                stmt2.close();
            }
            conn.commit();
        } catch (SQLException ex) {
            ex.printStackTrace();
            System.out.println("There was a SQL error:<br><br>" + ex.getMessage());
            // Rollback also undoes the delete, so the table keeps its previous rows.
            ImportUtils.rollback(conn);
            throw ex;
        } catch (Exception ex) {
            ex.printStackTrace();
            ImportUtils.rollback(conn);
            // Only unchecked exceptions reach this handler, because the try block otherwise throws
            // only SQLException, so precise rethrow keeps the throws clause valid.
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
            // stmt2 is already closed after each insert, and closing a closed JDBC statement has
            // no effect, so this only matters when an insert failed.
            if (stmt2 != null) {
                try {
                    stmt2.close();
                    stmt2 = null;
                } catch (SQLException sqlEx) { // ignore
                    stmt2 = null;
                }
            }
            if (stmt3 != null) {
                try {
                    stmt3.close();
                    stmt3 = null;
                } catch (SQLException sqlEx) { // ignore
                    stmt3 = null;
                }
            }
            if (stmt4 != null) {
                try {
                    stmt4.close();
                    stmt4 = null;
                } catch (SQLException sqlEx) { // ignore
                    stmt4 = null;
                }
            }
            if (stmt5 != null) {
                try {
                    stmt5.close();
                    stmt5 = null;
                } catch (SQLException sqlEx) { // ignore
                    stmt5 = null;
                }
            }

            try {
                // Restores the connection's default mode after commit or rollback; a failure here
                // is only printed so it cannot replace the exception being thrown.
                conn.setAutoCommit(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
