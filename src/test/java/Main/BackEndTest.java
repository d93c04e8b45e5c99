/*
 * Drives every BackEnd command the way a user would and checks the database afterwards. fillTables
 * resets the tables before each test, run captures printed output, and sql and value change and
 * read tables directly over fresh connections. Import tests start from a command's own export,
 * change a field and import it back, so they also show that export output is valid import input.
 * Failure tests add a broken entry after a valid change and check that neither reached the tables,
 * meaning the import rolled back. All of it needs backend.properties in the working directory
 * pointing at a database with the gtmobile_owner schema.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import Importers.ApparelImport;
import Importers.CourseImport;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Before;
import org.junit.Test;

/** The back end's commands, run through BackEnd as a user runs them, against the PostgreSQL stand-in. */
public class BackEndTest {

    /**
     * Truncates all ten tables in one statement and reinserts fixed rows, so each test sees the
     * same data whatever rows earlier tests changed. It loads two apparel detail rows (items 100
     * and 101), two balls (types 1 and 2), one club, course 7 with two holes, two products and one
     * tee.
     */
    @Before
    public void fillTables() throws Exception {
        // Hole 2 is inserted before hole 1, so the courses export can show holes sorted by number.
        // Only product Coins gets pricing rows, so Bars must export an empty list.
        sql("truncate gtm_apparel_item_detail, gtm_apparel_item, gtm_apparel_offsets, gtm_ballinfo, gtm_clubinfo,"
                + " gtm_courses, gtm_course_holes, gtm_product_list, gtm_pricing, gtm_teeinfo",
            "insert into gtm_apparel_item_detail values (0, 100, 2, 'cap', 'cap.png', 'cap.fbx', 'cap.ico', 'head', 1, 2, 3, 4, 0, 1),"
                + " (1, 101, 2, 'visor', null, null, 'visor.ico', null, 0, 0, 5, 6, 1, 0)",
            "insert into gtm_ballinfo (type, ballnumber, name, distancefactor, sndtype, imagename) values"
                + " (1, 10, 'Pro', 1.5, 2, 'pro.png'), (2, 11, 'Soft', 0.75, 1, null)",
            "insert into gtm_clubinfo (id, clubhead, displayname, typeofclub, name, imagename, angle, carrydistance)"
                + " values (1, 2, 'Driver', 1, 'drv', 'drv.png', 10.5, 250)",
            "insert into gtm_courses (courseid, coursename, locationname, courseimagesbundlename, logoimagename,"
                + " carouselimagename, campaignfront9imagename, campaignback9imagename, active, bundleroot,"
                + " carouselfront9imagename, carouselback9imagename, ambientsoundfilename, exitsoundfilename)"
                + " values (7, 'Pebble', 'CA', 'imgs', 'logo', 'car', 'f9', 'b9', 1, 'root', 'cf9', 'cb9', 'amb', 'exit')",
            "insert into gtm_course_holes values (7, 2, 3, 160, 'p2', 'i2', 'v2', 'a2', 0.5), (7, 1, 4, 380, 'p1', 'i1', 'v1', 'a1', 1.5)",
            "insert into gtm_product_list values ('Coins', 1, 2, 1), ('Bars', 2, 3, 2)",
            "insert into gtm_pricing values (1, 'Coins', 1, 2, 0, 100, 0, 5, 99, 10, 'Bag', 'bag.png', '100'),"
                + " (2, 'Coins', 1, 2, 3, 500, 0, 20, 399, 50, 'Chest', 'chest.png', '500')",
            "insert into gtm_teeinfo values (1, 5, 'Low', 3, 0.5, 0.25, 0.75, 'tee.png', 'TEE_LOW')");
    }

    /**
     * Sets search_path first so the unqualified table names resolve to gtmobile_owner; statements
     * run in order on one connection and the first error stops the rest.
     */
    static void sql(String... statements) throws Exception {
        try (Connection c = BackEnd.connect(); Statement s = c.createStatement()) {
            s.execute("set search_path = gtmobile_owner");
            for (String statement : statements) {
                s.execute(statement);
            }
        }
    }

    static String value(String query) throws Exception {
        try (Connection c = BackEnd.connect(); Statement s = c.createStatement();
             ResultSet rs = s.executeQuery("select (" + query.replace("from ", "from gtmobile_owner.") + ")::text")) {
            rs.next();
            return rs.getString(1);
        }
    }

    /** Runs the command and returns what it printed. */
    static String run(String... args) throws Exception {
        // System.out is swapped for a UTF-8 buffer while the command runs and restored in finally,
        // so a failing command does not leave output captured. The status-0 assertion makes every
        // caller also check success; usage errors call BackEnd.run directly.
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            assertEquals(0, BackEnd.run(args));
        } finally {
            System.setOut(stdout);
        }
        return out.toString("UTF-8");
    }

    static JsonObject export(String what) throws Exception {
        // The entire output must parse as one JSON object, so anything printed besides it fails
        // the test.
        return JsonParser.parseString(run("export", what)).getAsJsonObject();
    }

    static void importJson(String what, JsonObject json) throws Exception {
        Path file = Files.createTempFile(what, ".json");
        // BackEnd imports only from a path, so the JSON goes through a temporary file.
        Files.write(file, json.toString().getBytes(StandardCharsets.UTF_8));
        run("import", what, file.toString());
    }

    /** Runs an import that must fail: the caller gets the error. */
    static void failedImport(String what, JsonObject json) throws Exception {
        // Only an Exception counts as the expected failure. A nonzero status makes run's
        // assertEquals throw AssertionError, an Error, which passes through instead of being
        // mistaken for it.
        try {
            importJson(what, json);
        } catch (Exception expected) {
            return;
        }
        fail("import " + what + " did not fail");
    }

    @Test
    public void exportApparelGivesEnabledItems() throws Exception {
        JsonArray items = export("apparel").getAsJsonArray("Items");
        // Of the two detail rows, only item 100 is expected in the export.
        assertEquals(1, items.size());
        JsonObject cap = items.get(0).getAsJsonObject();
        assertEquals(100, cap.getAsJsonObject("ItemKey").get("ITItemNumber").getAsInt());
        assertEquals("cap.ico", cap.get("AssociatedIcon").getAsString());
        assertEquals("head", cap.get("ParentModel").getAsString());
        assertEquals(4, cap.get("Coins").getAsInt());
        assertTrue(cap.get("Owned").getAsBoolean());
    }

    @Test
    public void exportBalls() throws Exception {
        JsonArray balls = export("balls").getAsJsonArray("balls");
        assertEquals(2, balls.size());
        JsonObject pro = balls.get(0).getAsJsonObject();
        assertEquals(1, pro.get("Type").getAsInt());
        assertEquals(10, pro.get("BallNumber").getAsInt());
        assertEquals("Pro", pro.get("Name").getAsString());
        assertEquals(1.5, pro.get("DistanceFactor").getAsDouble(), 0);
        // assertNull means the key is absent, since a key present with a JSON null would return
        // JsonNull, not null.
        assertNull(balls.get(1).getAsJsonObject().get("ImageName"));

        // With the roll column renamed, the export is expected to print a message containing
        // "Exception e:" yet return 0; finally renames the column back for later tests.
        sql("alter table gtm_ballinfo rename column roll to roll2");
        try {
            assertTrue(run("export", "balls").contains("Exception e:"));
        } finally {
            sql("alter table gtm_ballinfo rename column roll2 to roll");
        }
    }

    @Test
    public void exportClubs() throws Exception {
        JsonObject club = export("clubs").getAsJsonArray("clubs").get(0).getAsJsonObject();
        assertEquals("Driver", club.get("DisplayName").getAsString());
        assertEquals("drv.png", club.get("ImageName").getAsString());
        assertEquals("drv", club.get("Name").getAsString());
        assertEquals(250, club.get("DisplayCarryDistance").getAsDouble(), 0);
    }

    @Test
    public void exportCoursesWithHolesInOrder() throws Exception {
        JsonObject course = export("courses").getAsJsonArray("courses").get(0).getAsJsonObject();
        assertEquals("Pebble", course.get("courseName").getAsString());
        assertEquals("exit", course.get("exitSoundFileName").getAsString());
        JsonArray holes = course.getAsJsonArray("holes");
        assertEquals(2, holes.size());
        // Yardage 380 belongs to hole 1, which was inserted second, so holes must come out sorted
        // by number.
        assertEquals(380, holes.get(0).getAsJsonObject().get("yardage").getAsInt());
        assertEquals(2, holes.get(1).getAsJsonObject().get("holeNumber").getAsInt());
    }

    @Test
    public void exportProductsWithTheirPrices() throws Exception {
        JsonArray products = export("products").getAsJsonArray("productList");
        assertEquals(2, products.size());
        JsonArray coinPrices = products.get(0).getAsJsonObject().getAsJsonArray("pricing");
        assertEquals(2, coinPrices.size());
        assertEquals("Chest", coinPrices.get(1).getAsJsonObject().get("headerText").getAsString());
        assertEquals(0, products.get(1).getAsJsonObject().getAsJsonArray("pricing").size());
    }

    @Test
    public void exportTees() throws Exception {
        JsonObject tee = export("tees").getAsJsonArray("tees").get(0).getAsJsonObject();
        assertEquals(5, tee.get("height").getAsInt());
        assertEquals(3, tee.get("clubHead").getAsInt());
        assertEquals(0.25, tee.get("powerPercentage").getAsDouble(), 0);
        assertEquals("TEE_LOW", tee.get("descriptionTextKey").getAsString());
    }

    @Test
    public void importApparelReplacesTheTable() throws Exception {
        JsonObject json = export("apparel");
        json.getAsJsonArray("Items").get(0).getAsJsonObject().addProperty("Coins", 40);
        importJson("apparel", json);
        // The export held only item 100, so one row left means the import replaced the table
        // instead of merging into it; cap.fbx checks that the mesh column still holds its value
        // afterwards.
        assertEquals("1", value("select count(*) from gtm_apparel_item_detail"));
        assertEquals("40", value("select coins from gtm_apparel_item_detail where ititemnumber = 100"));
        assertEquals("cap.fbx", value("select associatedmesh from gtm_apparel_item_detail"));
    }

    @Test
    public void importBallsUpdatesByType() throws Exception {
        JsonObject json = export("balls");
        json.getAsJsonArray("balls").get(1).getAsJsonObject().addProperty("Name", "Softer");
        importJson("balls", json);
        // Only type 2 changes: type 1 must keep "Pro", and distancefactor must come back as 0.75.
        assertEquals("Softer", value("select name from gtm_ballinfo where type = 2"));
        assertEquals("Pro", value("select name from gtm_ballinfo where type = 1"));
        assertEquals("0.75", value("select distancefactor from gtm_ballinfo where type = 2"));
    }

    @Test
    public void importClubsUpdatesByIdAndClubHead() throws Exception {
        JsonObject json = export("clubs");
        JsonObject club = json.getAsJsonArray("clubs").get(0).getAsJsonObject();
        club.addProperty("DisplayName", "Big Driver");
        club.addProperty("DisplayCarryDistance", 260);
        importJson("clubs", json);
        assertEquals("Big Driver", value("select displayname from gtm_clubinfo"));
        assertEquals("260", value("select carrydistance from gtm_clubinfo"));
        // Angle was not edited, so 10.5 must survive the update.
        assertEquals("10.5", value("select angle from gtm_clubinfo"));
    }

    @Test
    public void importCoursesUpdatesCoursesAndHoles() throws Exception {
        JsonObject json = export("courses");
        JsonObject course = json.getAsJsonArray("courses").get(0).getAsJsonObject();
        course.addProperty("courseName", "Pebble Beach");
        // Index 1 is hole 2 because the export sorts holes, so the new par must land on holenumber
        // 2 while hole 1 keeps its yardage.
        course.getAsJsonArray("holes").get(1).getAsJsonObject().addProperty("par", 4);
        importJson("courses", json);
        assertEquals("Pebble Beach", value("select coursename from gtm_courses"));
        assertEquals("4", value("select par from gtm_course_holes where holenumber = 2"));
        assertEquals("380", value("select yardage from gtm_course_holes where holenumber = 1"));
    }

    @Test
    public void transferApparelCopiesTheItems() throws Exception {
        JsonObject result = JsonParser.parseString(run("transfer", "apparel")).getAsJsonObject();
        // Both detail rows are expected to be copied into gtm_apparel_item and reported as error 0
        // with a count message.
        assertEquals(0, result.get("error").getAsInt());
        assertEquals("2 apparel items integrated", result.get("message").getAsString());
        assertEquals("2", value("select count(*) from gtm_apparel_item"));

        // A NOT NULL column without a default is expected to make the copy fail, reported as error
        // 1 naming the column while the command still returns 0. The table is emptied first
        // because PostgreSQL rejects adding such a column to a table with rows.
        sql("truncate gtm_apparel_item", "alter table gtm_apparel_item add column extra integer not null");
        try {
            result = JsonParser.parseString(run("transfer", "apparel")).getAsJsonObject();
            assertEquals(1, result.get("error").getAsInt());
            assertTrue(result.get("message").getAsString().contains("extra"));
        } finally {
            sql("alter table gtm_apparel_item drop column extra");
        }
    }

    @Test
    public void unknownCommandsAndUnreadableFilesGiveUsage() throws Exception {
        // An unknown subject, a missing file argument and an unreadable path each return 2 before
        // any database work.
        assertEquals(2, BackEnd.run(new String[] {"export", "caddies"}));
        assertEquals(2, BackEnd.run(new String[] {"import", "balls"}));
        assertEquals(2, BackEnd.run(new String[] {"import", "balls", "/no/such/file.json"}));
    }

    @Test
    public void jsonWithoutItsArrayChangesNothing() throws Exception {
        // The balls export has no apparel or course array. The importers, called directly to see
        // the exception type, must throw IllegalArgumentException, and the apparel table must
        // still hold both rows. fail throws AssertionError, which the catch does not swallow.
        JsonObject wrong = export("balls");
        try (Connection c = BackEnd.connect()) {
            new ApparelImport(c).dbInsertApparel(wrong);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try (Connection c = BackEnd.connect()) {
            new CourseImport(c).dbInsertCourses(wrong);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertEquals("2", value("select count(*) from gtm_apparel_item_detail"));
    }

    @Test
    public void unknownBallColumnRollsBackEveryBall() throws Exception {
        // Ball 1 gets a valid change and ball 2 a key with no column; the whole import must fail
        // and take ball 1's change back with it.
        JsonObject json = export("balls");
        JsonArray balls = json.getAsJsonArray("balls");
        balls.get(0).getAsJsonObject().addProperty("Name", "Changed");
        balls.get(1).getAsJsonObject().addProperty("Colour", "red");
        failedImport("balls", json);
        assertEquals("Pro", value("select name from gtm_ballinfo where type = 1"));
    }

    @Test
    public void failedApparelInsertKeepsTheOldRows() throws Exception {
        JsonObject json = export("apparel");
        // The deep copy repeats item 100, so the import is expected to fail on the duplicate; the
        // two old rows must remain, meaning the replacement was undone.
        JsonObject copy = json.getAsJsonArray("Items").get(0).getAsJsonObject().deepCopy();
        json.getAsJsonArray("Items").add(copy);
        failedImport("apparel", json);
        assertEquals("2", value("select count(*) from gtm_apparel_item_detail"));
    }

    @Test
    public void importMissingARequiredKeyRollsBack() throws Exception {
        JsonObject apparel = export("apparel");
        JsonObject item = apparel.getAsJsonArray("Items").get(0).getAsJsonObject().deepCopy();
        // A fresh item number keeps the copy from clashing with item 100, so the missing Flag is
        // the only reason for the import to fail.
        item.getAsJsonObject("ItemKey").addProperty("ITItemNumber", 102);
        item.remove("Flag");
        apparel.getAsJsonArray("Items").add(item);
        failedImport("apparel", apparel);
        assertEquals("2", value("select count(*) from gtm_apparel_item_detail"));

        JsonObject balls = export("balls");
        balls.getAsJsonArray("balls").get(0).getAsJsonObject().addProperty("Name", "Changed");
        balls.getAsJsonArray("balls").get(1).getAsJsonObject().remove("Type");
        failedImport("balls", balls);
        assertEquals("Pro", value("select name from gtm_ballinfo where type = 1"));

        JsonObject clubs = export("clubs");
        JsonObject club = clubs.getAsJsonArray("clubs").get(0).getAsJsonObject();
        club.addProperty("DisplayName", "Changed");
        // The copy is taken after the rename, so the rollback must also undo the first club's new
        // name.
        JsonObject headless = club.deepCopy();
        headless.remove("ClubHead");
        clubs.getAsJsonArray("clubs").add(headless);
        failedImport("clubs", clubs);
        assertEquals("Driver", value("select displayname from gtm_clubinfo"));

        JsonObject courses = export("courses");
        JsonObject course = courses.getAsJsonArray("courses").get(0).getAsJsonObject();
        course.addProperty("courseName", "Changed");
        course.getAsJsonArray("holes").get(1).getAsJsonObject().remove("par");
        failedImport("courses", courses);
        assertEquals("Pebble", value("select coursename from gtm_courses"));
    }

    @Test
    public void nullsAndEmptyListsLeaveClubColumnsAlone() throws Exception {
        // Only ID and ClubHead are given besides the edited fields. A JSON null Name and an
        // empty-array ImageName must leave those columns unchanged, while Angle 12 is written.
        JsonObject club = new JsonObject();
        club.addProperty("ID", 1);
        club.addProperty("ClubHead", 2);
        club.add("Name", null);
        club.add("ImageName", new JsonArray());
        club.addProperty("Angle", 12);
        JsonObject json = new JsonObject();
        json.add("clubs", new JsonArray());
        json.getAsJsonArray("clubs").add(club);
        importJson("clubs", json);
        assertEquals("12", value("select angle from gtm_clubinfo"));
        assertEquals("drv", value("select name from gtm_clubinfo"));
        assertEquals("drv.png", value("select imagename from gtm_clubinfo"));
    }
}
