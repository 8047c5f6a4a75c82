package com.weltafen.yyxt.user.bean;

import java.io.Serializable;

/**
 * One membership (VIP) tier. All shown values are text, so they go to TextView.setText as they are;
 * type is compared with "0", "1" and "4".
 */
public class MemberShip implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String price;
    private String coins;
    /** Validity in months. */
    private String privilege_month;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getPrivilege_month() {
        return privilege_month;
    }

    public void setPrivilege_month(String privilege_month) {
        this.privilege_month = privilege_month;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
