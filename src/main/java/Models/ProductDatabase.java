/*
 * Wraps the list of Products entries in one public field, which stays null until assigned.
 */
package Models;

import java.util.List;

public class ProductDatabase {
    public List<Products> productList;
}
