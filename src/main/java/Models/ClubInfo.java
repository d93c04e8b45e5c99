/*
 * Mutable record for one club: an int ID, head and type numbers, float tuning and display values,
 * and string names for images, models and text keys, all public fields filled by one constructor.
 */
package Models;

public class ClubInfo
{
    public int ID;
    public int ClubHead;
    public String DisplayName;
    public int TypeOfClub;
    public String ImageName;
    /**
     * Name and DisplayName, and ShortDisplayName further down, are separate strings; the class
     * never derives one from another.
     */
    public String Name;
    public float Angle;
    public float BackSpin;
    public float Roll;
    public float Curve;
    /**
     * Distance and DisplayDistance are independent floats, as is DisplayCarryDistance at the end;
     * changing one does not update the others.
     */
    public float Distance;
    public float DisplayDistance;
    /**
     * The male and female blend weights are stored separately, with no check on their range or on
     * their sum.
     */
    public float BlendWeightMale;
    public float BlendWeightFemale;
    public int SndType;
    public float MinimumBackswingPercent;
    public float ShotShapingAngle;
    public float ShotShapingPower;
    public String ImageBrandName;
    public String ImageBrandBGName;
    public String ImageClubAwardImage;
    public String ClubModelPrefabName;
    public float ClubLength;
    public int LevelProgressDistance;
    public int LevelProgressLoft;
    public String ExciterClubModel;
    public String PurchaseHeaderKey;
    public String PurchaseSubHeaderKey;
    public String ShortDisplayName;
    public float MaxAnimClubPullback;
    public float DisplayCarryDistance;

    /**
     * Assigns all 31 arguments positionally with no validation or defaults; long runs of
     * parameters share a type, such as the floats from angle to displayDistance, so a misordered
     * call compiles and stores values in the wrong fields.
     */
    public ClubInfo(int id, int clubHead, String displayName, int typeOfClub, String imageName, String name, float angle, float backSpin, float roll, float curve, float distance, float displayDistance, float blendWeightMale, float blendWeightFemale, int sndType, float minimumBackswingPercent, float shotShapingAngle, float shotShapingPower, String imageBrandName, String imageBrandBGName, String imageClubAwardImage, String clubModelPrefabName, float clubLength, int levelProgressDistance, int levelProgressLoft, String exciterClubModel, String purchaseHeaderKey, String purchaseSubHeaderKey, String shortDisplayName, float maxAnimClubPullback, float displayCarryDistance) {
        ID = id;
        ClubHead = clubHead;
        DisplayName = displayName;
        TypeOfClub = typeOfClub;
        ImageName = imageName;
        Name = name;
        Angle = angle;
        BackSpin = backSpin;
        Roll = roll;
        Curve = curve;
        Distance = distance;
        DisplayDistance = displayDistance;
        BlendWeightMale = blendWeightMale;
        BlendWeightFemale = blendWeightFemale;
        SndType = sndType;
        MinimumBackswingPercent = minimumBackswingPercent;
        ShotShapingAngle = shotShapingAngle;
        ShotShapingPower = shotShapingPower;
        ImageBrandName = imageBrandName;
        ImageBrandBGName = imageBrandBGName;
        ImageClubAwardImage = imageClubAwardImage;
        ClubModelPrefabName = clubModelPrefabName;
        ClubLength = clubLength;
        LevelProgressDistance = levelProgressDistance;
        LevelProgressLoft = levelProgressLoft;
        ExciterClubModel = exciterClubModel;
        PurchaseHeaderKey = purchaseHeaderKey;
        PurchaseSubHeaderKey = purchaseSubHeaderKey;
        ShortDisplayName = shortDisplayName;
        MaxAnimClubPullback = maxAnimClubPullback;
        DisplayCarryDistance = displayCarryDistance;
    }
}
