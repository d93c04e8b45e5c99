/*
 * Wraps the list of apparel item details in one public field.
 */
package Models;

import java.util.List;

public class ApparelDatabase {
    public List<ApparelItemDetail> Items;
}
