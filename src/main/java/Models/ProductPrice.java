/*
 * Mutable record for one price tier of a product: an id, a level, and quantity, coin, bar, cash
 * and bonus amounts as ints, plus three display strings.
 */
package Models;

public class ProductPrice {

    public int productPriceId;

    public int levelAvailableAt;

    public int quantity;

    public int coins;

    public int bars;

    public int cash;

    public int bonus;

    public String headerText;

    public String displayImageName;

    public String quantityText;

    /**
     * Takes its ten arguments in field order and stores them unchecked, so negative or zero
     * amounts pass through unchanged.
     */
    public ProductPrice(int productPriceId, int levelAvailableAt, int quantity, int coins, int bars, int cash, int bonus, String headerText, String displayImageName, String quantityText) {
        this.productPriceId = productPriceId;
        this.levelAvailableAt = levelAvailableAt;
        this.quantity = quantity;
        this.coins = coins;
        this.bars = bars;
        this.cash = cash;
        this.bonus = bonus;
        this.headerText = headerText;
        this.displayImageName = displayImageName;
        this.quantityText = quantityText;
    }
}
