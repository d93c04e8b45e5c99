/*
 * Checks the arguments and reads an import file into a JSON object before any database work. It
 * then opens one connection, passes it to the DAO, importer or transfer class matching the
 * command, and closes it whatever happens. The accepted commands appear three times, in USAGE, in
 * the patterns in run and in the switch, so a new command has to be added to all three. main turns
 * a nonzero result of run into the process exit status.
 */
package Main;

import DAOs.ApparelDAO;
import DAOs.BallDAO;
import DAOs.ClubDAO;
import DAOs.CourseDAO;
import DAOs.ProductsDAO;
import DAOs.TeesDAO;
import Importers.ApparelImport;
import Importers.BallImport;
import Importers.ClubImport;
import Importers.CourseImport;
import Transfers.ApparelTransfer;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Runs one command against the game's database and exits. The connection settings come from the
 * file backend.properties in the working directory (db.url, db.user, db.password).
 */
public class BackEnd {

    static final String USAGE = "usage: export apparel|balls|clubs|courses|products|tees"
            + " | import apparel|balls|clubs|courses FILE | transfer apparel";

    public static void main(String[] args) throws Exception {
        int status = run(args);
        if (status != 0) {
            System.exit(status);
        }
    }

    /**
     * Returns 0 when the command ran, 2 for an unknown command or a file it can't read. An
     * import's error, after its rollback, is thrown.
     */
    public static int run(String[] args) throws Exception {
        // The first two words form the command, so export balls gives "export balls"; with fewer
        // than two arguments it is empty and matches no pattern.
        String command = args.length > 1 ? args[0] + " " + args[1] : "";
        // An import needs exactly three arguments and the other commands exactly two, so "export
        // balls x" is rejected.
        boolean importing = args.length == 3 && command.matches("import (apparel|balls|clubs|courses)");
        if (!importing && !(args.length == 2
                && command.matches("export (apparel|balls|clubs|courses|products|tees)|transfer apparel"))) {
            System.err.println(USAGE);
            return 2;
        }
        JsonObject json = null;
        if (importing) {
            try {
                // A missing file surfaces as IOException and invalid JSON as Gson's
                // JsonSyntaxException; a top-level array makes getAsJsonObject throw
                // IllegalStateException. All three give status 2 without touching the database.
                json = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(args[2])), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException | RuntimeException e) {
                System.err.println("Can't read " + args[2] + ": " + e);
                System.err.println(USAGE);
                return 2;
            }
        }

        Connection conn = connect();
        try {
            // No default branch: the checks above let only these strings through.
            switch (command) {
                case "export apparel": new ApparelDAO(conn).printApparel(); break;
                case "export balls": new BallDAO(conn).printBalls(); break;
                case "export clubs": new ClubDAO(conn).printClubs(); break;
                case "export courses": new CourseDAO(conn).printCourses(); break;
                case "export products": new ProductsDAO(conn).printProducts(); break;
                case "export tees": new TeesDAO(conn).printTees(); break;
                case "import apparel": new ApparelImport(conn).dbInsertApparel(json); break;
                case "import balls": new BallImport(conn).dbInsertBalls(json); break;
                case "import clubs": new ClubImport(conn).dbInsertClubs(json); break;
                case "import courses": new CourseImport(conn).dbInsertCourses(json); break;
                case "transfer apparel":
                    System.out.println(new GsonBuilder().setPrettyPrinting().create().toJson(new ApparelTransfer(conn).printApparelTransfer()));
                    break;
            }
        } finally {
            // Closed in finally, so a command that throws still releases the connection before the
            // error reaches the caller.
            conn.close();
        }
        return 0;
    }

    /**
     * Opens a connection with the settings of backend.properties.
     */
    public static Connection connect() throws IOException, SQLException {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream("backend.properties")) {
            settings.load(in);
        }
        // A key missing from the file is passed as null; a missing file makes FileInputStream
        // throw FileNotFoundException out of connect.
        return DriverManager.getConnection(settings.getProperty("db.url"),
                settings.getProperty("db.user"), settings.getProperty("db.password"));
    }
}
