package com.weltafen.yyxt.user.bean;

import java.io.Serializable;

/**
 * The signed-in user, cached as JSON by AccountHelper. A user without a token is the signed-out
 * user. The counters are plain ints, so a fresh User reads 0 for each.
 */
public class User implements Serializable {
    private static final long serialVersionUID = 1L;

    private String token;
    /** Token expiry as sent by the server. */
    private String expiredAt;
    private String login_name;
    private String login_pwd;
    /** Number text, e.g. "7.0". */
    private String id;
    private String avatar;
    private String name;
    /** Membership type code. */
    private int type;
    private int gender;
    /** Free trial lessons left. */
    private int free_course;
    private int coins;
    /** Already formatted, e.g. "2024-01-31 12:00". */
    private String vip_expire_at;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getLogin_pwd() {
        return login_pwd;
    }

    public void setLogin_pwd(String login_pwd) {
        this.login_pwd = login_pwd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getFree_course() {
        return free_course;
    }

    public void setFree_course(int free_course) {
        this.free_course = free_course;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public String getVip_expire_at() {
        return vip_expire_at;
    }

    public void setVip_expire_at(String vip_expire_at) {
        this.vip_expire_at = vip_expire_at;
    }
}
