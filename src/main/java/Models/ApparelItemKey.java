/*
 * Three public int fields grouped into the key that ApparelItemDetail refers to.
 */
package Models;

public class ApparelItemKey {
    public int Sex;
    public int ITItemNumber;
    public int ItemType;

    public ApparelItemKey(int sex, int ITItemNumber, int itemType) {
        Sex = sex;
        this.ITItemNumber = ITItemNumber;
        ItemType = itemType;
    }
}
