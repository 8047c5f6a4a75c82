/*
 * Holds one order's values as read from JSON: ids, dates and status codes stay as text, and price
 * is a nested Price object. The accessors do no conversion, so callers parse codes such as is_paid
 * themselves.
 */
package com.weltafen.yyxt.user.bean;

import java.io.Serializable;

/**
 * One order as shown by OrderDetailActivity and inside a finished-course row. The codes are number
 * text such as "1.0"; price holds both amounts.
 */
public class Order implements Serializable {
    /**
     * Fixed so serialized copies stay readable while the class changes in compatible ways.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The snake_case names match the JSON keys as they stand; under Gson's default field-name
     * mapping, renaming one would leave it unfilled.
     */
    private String order_id;
    private String created_at;
    private String payment_method;
    private String money_amount;
    private Price price;
    private String is_paid;
    private String is_valid;
    /** "COIN" for an order paid in coins. */
    private String currency;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getMoney_amount() {
        return money_amount;
    }

    public void setMoney_amount(String money_amount) {
        this.money_amount = money_amount;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public String getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(String is_paid) {
        this.is_paid = is_paid;
    }

    public String getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
