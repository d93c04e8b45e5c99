/*
 * Mutable record of one apparel item: an ApparelItemKey, five name strings, four int fields and
 * two boolean flags, all public and filled by the constructor.
 */
package Models;

public class ApparelItemDetail {
    public ApparelItemKey ItemKey;
    public String BundleName;
    public String AssociatedTexture;
    public String AssociatedMesh;
    public String ParentModel;
    public String AssociatedIcon;
    public int Flag;
    public int Flag2;
    public int Bars;
    public int Coins;
    public boolean Disabled;

    public boolean Owned;

    /**
     * Copies each argument into the field of the same name with no checks, so null strings or a
     * null key are kept as given; the ItemKey reference is shared with the caller, not copied.
     */
    public ApparelItemDetail(ApparelItemKey itemKey, String bundleName, String associatedTexture, String associatedMesh, String parentModel, String associatedIcon, int flag, int flag2, int bars, int coins, boolean disabled, boolean owned) {
        ItemKey = itemKey;
        BundleName = bundleName;
        AssociatedTexture = associatedTexture;
        AssociatedMesh = associatedMesh;
        ParentModel = parentModel;
        AssociatedIcon = associatedIcon;
        Flag = flag;
        Flag2 = flag2;
        Bars = bars;
        Coins = coins;
        Disabled = disabled;
        Owned = owned;
    }
}
