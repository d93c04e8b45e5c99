/*
 * Mutable record for one tee: int height, type and club head values, three float percentages, and
 * image, name and description-key strings.
 */
package Models;

public class TeeInfo
    {
        public int height;
        public int type;
        public int clubHead;
        public float anglePercentage;
        public float powerPercentage;
        public float curvePercentage;
        public String imageName;
        public String name;
        public String descriptionTextKey;

        /**
         * Assigns each argument to the field of the same name through this; the percentages are
         * stored as given, with no scaling or bounds.
         */
        public TeeInfo(int height, int type, int clubHead, float anglePercentage, float powerPercentage, float curvePercentage, String imageName, String name, String descriptionTextKey)
        {
            this.height = height;
            this.type = type;
            this.clubHead = clubHead;
            this.anglePercentage = anglePercentage;
            this.powerPercentage = powerPercentage;
            this.curvePercentage = curvePercentage;
            this.imageName = imageName;
            this.name = name;
            this.descriptionTextKey = descriptionTextKey;
        }
    }
