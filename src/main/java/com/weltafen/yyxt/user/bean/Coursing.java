package com.weltafen.yyxt.user.bean;

import java.io.Serializable;

/**
 * The user's next class, as polled by MainActivity and stored in SharedPreferences with Java
 * serialization; IndexFragment reads it back for the next-class card. starttime and endtime are
 * seconds since the epoch as number text; date, start and end are display texts.
 */
public class Coursing implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String starttime;
    private String endtime;
    private String date;
    private String start;
    private String end;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
