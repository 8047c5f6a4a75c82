package com.weltafen.yyxt.user.bean;

import java.io.Serializable;

/**
 * A VIP (membership) order as shown by VipOrderDetailActivity. The codes and vip_id are number text
 * such as "3.0", which the caller trims before parsing.
 */
public class VipOrder implements Serializable {
    private static final long serialVersionUID = 1L;

    private String goods_type;
    private String vip_id;
    private String money_amount;
    private String is_paid;
    private String is_valid;

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getVip_id() {
        return vip_id;
    }

    public void setVip_id(String vip_id) {
        this.vip_id = vip_id;
    }

    public String getMoney_amount() {
        return money_amount;
    }

    public void setMoney_amount(String money_amount) {
        this.money_amount = money_amount;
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
}
