/*
 * Holds coin_price and price as strings, not numbers, so any arithmetic needs a parse first;
 * Serializable lets the object be serialized whole.
 */
package com.weltafen.yyxt.user.bean;

import java.io.Serializable;

public class Price implements Serializable {
    private String coin_price;
    private String price;

    public String getCoin_price() {
        return coin_price;
    }

    public void setCoin_price(String coin_price) {
        this.coin_price = coin_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
