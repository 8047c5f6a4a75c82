package com.weltafen.yyxt.teacher.bean;

import java.io.Serializable;

/**
 * One bookable time slot of a teacher, as listed by TimeActivity. start and end are seconds since
 * the epoch held as number text; id is number text such as "12.0" (TimeActivity drops the last two
 * characters before sending it). coin_price and price are filled in by TimeActivity, and selected is
 * the row's selection state. Serializable, because the chosen slots travel in an Intent extra.
 * Two slots are equal when their ids are equal, so a slot rebuilt from the same data (TimeActivity
 * builds fresh objects on every day-tab click) is found in the list of chosen slots.
 */
public class TeacherTime implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String start;
    private String end;
    private String coin_price;
    private String price;
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TeacherTime)) {
            return false;
        }
        TeacherTime other = (TeacherTime) o;
        // Without an id a slot is only equal to itself.
        return id != null && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }
}
