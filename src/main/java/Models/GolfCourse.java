/*
 * Mutable record for one golf course: an int id and an int active value, a set of bundle, image
 * and sound file names, and the list of its holes, with all fields public and filled by the
 * constructor.
 */
package Models;

import java.util.List;

public class GolfCourse {

    public int courseId;

    public String courseName;

    public String locationName;

    public String courseImagesBundleName;

    public String logoImageName;

    public String carouselImageName;

    public String campaignFront9ImageName;

    public String campaignBack9ImageName;

    /**
     * active is an int rather than a boolean, so any value is accepted, and the class itself never
     * reads it.
     */
    public int active;

    public String skyBoxBundleName;

    public String bundleRoot;

    public String carouselFront9ImageName;

    public String carouselBack9ImageName;

    public String ambientSoundFileName;

    public String courseSharedBundleName;

    public String exitSoundFileName;

    public String courseAudioBundleName;

    /**
     * Nothing ties each hole's own courseId to this course's courseId; keeping them equal is left
     * to whoever builds the list.
     */
    public List<GolfCourseHole> holes;

    /**
     * Stores the holes list by reference, so later changes the caller makes to that list show up
     * here, and a null list stays null.
     */
    public GolfCourse(int courseId, String courseName, String locationName, String courseImagesBundleName, String logoImageName, String carouselImageName, String campaignFront9ImageName, String campaignBack9ImageName, int active, String skyBoxBundleName, String bundleRoot, String carouselFront9ImageName, String carouselBack9ImageName, String ambientSoundFileName, String courseSharedBundleName, String exitSoundFileName, String courseAudioBundleName, List<GolfCourseHole> holes) {
        this.courseId = courseId;
        this.courseName = courseName;
        this.locationName = locationName;
        this.courseImagesBundleName = courseImagesBundleName;
        this.logoImageName = logoImageName;
        this.carouselImageName = carouselImageName;
        this.campaignFront9ImageName = campaignFront9ImageName;
        this.campaignBack9ImageName = campaignBack9ImageName;
        this.active = active;
        this.skyBoxBundleName = skyBoxBundleName;
        this.bundleRoot = bundleRoot;
        this.carouselFront9ImageName = carouselFront9ImageName;
        this.carouselBack9ImageName = carouselBack9ImageName;
        this.ambientSoundFileName = ambientSoundFileName;
        this.courseSharedBundleName = courseSharedBundleName;
        this.exitSoundFileName = exitSoundFileName;
        this.courseAudioBundleName = courseAudioBundleName;
        this.holes = holes;
    }
}
