/*
 * Mutable record describing one ball: tuning values as floats, type and sound numbers as ints, and
 * image, text, prefab and audio names as strings, all public and filled by the constructor.
 */
package Models;

public class BallInfo
{
    public int Type;
    public String Name;
    public int BallNumber;
    /**
     * The seven floats from DistanceFactor to WindCut are stored as passed; nothing here bounds
     * their range or sign.
     */
    public float DistanceFactor;
    public float BackSpin;
    public float Roll;
    public float Curve;
    public float Loft;
    public float BounceFactor;
    public float WindCut;
    public int SndType;
    public String ImageName;
    public String ImageBrandName;
    public String ImageBrandBGName;
    public String ImageAttributeName;
    public String AttributeTextKey;
    public String DescriptionTextKey;
    public String TracerPrefabName;
    public String IdleAudioKey;
    /**
     * IdleAudioVolume is the only float among the audio fields; the others are string keys or
     * ints.
     */
    public float IdleAudioVolume;
    public String HitAudioKey;
    public String BounceAudioKey;
    public int BounceAudioIgnoreContactScale;
    public int PowerUpSpinType;

    /**
     * Assigns all 24 arguments in declaration order with no validation; since neighbouring
     * parameters often share a type, swapping two floats or two strings at a call site still
     * compiles and silently stores values in the wrong fields.
     */
    public BallInfo(int type, String name, int ballNumber, float distanceFactor, float backSpin, float roll, float curve, float loft, float bounceFactor, float windCut, int sndType, String imageName, String imageBrandName, String imageBrandBGName, String imageAttributeName, String attributeTextKey, String descriptionTextKey, String tracerPrefabName, String idleAudioKey, float idleAudioVolume, String hitAudioKey, String bounceAudioKey, int bounceAudioIgnoreContactScale, int powerUpSpinType) {
        Type = type;
        Name = name;
        BallNumber = ballNumber;
        DistanceFactor = distanceFactor;
        BackSpin = backSpin;
        Roll = roll;
        Curve = curve;
        Loft = loft;
        BounceFactor = bounceFactor;
        WindCut = windCut;
        SndType = sndType;
        ImageName = imageName;
        ImageBrandName = imageBrandName;
        ImageBrandBGName = imageBrandBGName;
        ImageAttributeName = imageAttributeName;
        AttributeTextKey = attributeTextKey;
        DescriptionTextKey = descriptionTextKey;
        TracerPrefabName = tracerPrefabName;
        IdleAudioKey = idleAudioKey;
        IdleAudioVolume = idleAudioVolume;
        HitAudioKey = hitAudioKey;
        BounceAudioKey = bounceAudioKey;
        BounceAudioIgnoreContactScale = bounceAudioIgnoreContactScale;
        PowerUpSpinType = powerUpSpinType;
    }
}
