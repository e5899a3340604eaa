/*
 * Plain holder of the product to buy, handed to DBTPayManager.buyProduct; any field may stay
 * unset.
 */
package com.valdarix.common.pay;

public class DBTPayInfo {
    public String productId;
    public String productName;
    public float price;
}
