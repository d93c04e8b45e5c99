/*
 * Mutable record for one hole: course id, hole number, par and yardage as ints, four bundle and
 * image names, and a float minimum ball height.
 */
package Models;

public class GolfCourseHole {

    public int courseId;

    public int holeNumber;

    public int par;

    public int yardage;

    public String prefabBundleName;

    public String imagesBundleName;

    public String holePreviewImageName;

    public String animPrefabName;

    public float minimumBallHeight;

    /**
     * Assigns each argument to its field as given; par, yardage and minimumBallHeight are not
     * range-checked.
     */
    public GolfCourseHole(int courseId, int holeNumber, int par, int yardage, String prefabBundleName, String imagesBundleName, String holePreviewImageName, String animPrefabName, float minimumBallHeight) {
        this.courseId = courseId;
        this.holeNumber = holeNumber;
        this.par = par;
        this.yardage = yardage;
        this.prefabBundleName = prefabBundleName;
        this.imagesBundleName = imagesBundleName;
        this.holePreviewImageName = holePreviewImageName;
        this.animPrefabName = animPrefabName;
        this.minimumBallHeight = minimumBallHeight;
    }
}
