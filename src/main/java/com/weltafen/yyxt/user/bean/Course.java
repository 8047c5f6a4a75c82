package com.weltafen.yyxt.user.bean;

import java.io.Serializable;

/**
 * A course (lesson slot). start and end are seconds since the epoch as number text; id is number
 * text such as "12.0", which FeedbackActivity trims. Serializable, because it travels in an Intent
 * extra.
 */
public class Course implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String start;
    private String end;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
