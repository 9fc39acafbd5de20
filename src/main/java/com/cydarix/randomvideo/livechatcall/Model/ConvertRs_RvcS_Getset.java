/*
 * Pairs a product id with its price as two settable strings, with no JSON names and no checks on
 * the values.
 */
package com.cydarix.randomvideo.livechatcall.Model;

public class ConvertRs_RvcS_Getset {

    private String productId;

    private String price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
