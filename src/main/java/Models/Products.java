/*
 * Groups one product's name, type numbers and display order with its list of ProductPrice tiers.
 */
package Models;

import java.util.List;

public class Products {
    public String productName;

    public int productType;

    public int productTypeId;

    public int displayOrder;

    public List<ProductPrice> pricing;

    /**
     * The pricing list is kept by reference, not copied, and may be null or empty.
     */
    public Products(String productName, int productType, int productTypeId, int displayOrder, List<ProductPrice> pricing) {
        this.productName = productName;
        this.productType = productType;
        this.productTypeId = productTypeId;
        this.displayOrder = displayOrder;
        this.pricing = pricing;
    }
}
