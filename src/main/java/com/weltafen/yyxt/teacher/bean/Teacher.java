package com.weltafen.yyxt.teacher.bean;

import com.weltafen.yyxt.user.bean.Course;
import com.weltafen.yyxt.user.bean.Order;
import java.io.Serializable;

/**
 * General row bean filled by Gson: a teacher in the teacher lists, and also an order row, a
 * finished course (reservation) row and a comment row. It carries the union of the keys those
 * screens read. Numeric codes that the callers cut with substring(0, length - 2) are kept as
 * strings, since they arrive as JSON numbers written like "1.0" after the app's Map round trip.
 * Serializable, because order rows travel in the "order" Intent extra.
 */
public class Teacher implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Row id. A Double, so toString() gives the "12.0" form the receiving screens trim. */
    private Double id;
    /** Teacher id of a recommended-teacher row. An Integer, so toString() gives "12"; callers append ".0". */
    private Integer teacher_id;
    private String avatar;
    private String name;
    private String real_name;
    /** 0 is female, anything else male. */
    private int gender;
    /** Star count; toString() gives e.g. "3.0", and callers drop the last two characters. */
    private Double score;
    /** Labels as one array text, e.g. ["math","art"]; callers strip brackets and quotes. */
    private String labels;
    /** Nested teacher of a recommended-teacher or course row. */
    private Teacher teacher;
    /** Nested student of a comment row (only avatar and name are read). */
    private Teacher student;
    /** Comment text. */
    private String content;
    /** Creation time as text (seconds since the epoch for comments). */
    private String created_at;
    /** Order id as number text, e.g. "12345.0"; callers parse it with Double.valueOf. */
    private String order_id;
    /** Goods type code, e.g. "1.0". */
    private String goods_type;
    /** Payment method code, e.g. "0.0". */
    private String payment_method;
    private String money_amount;
    /** Paid flag, e.g. "1.0". */
    private String is_paid;
    /** Valid flag, e.g. "1.0". */
    private String is_valid;
    /** Reservation status code, e.g. "5.0". */
    private String status;
    /** Order of a finished-course row. */
    private Order order;
    /** Course slot of a finished-course row. */
    private Course course;
    private String course_date;
    private String start_hour;
    private String end_hour;

    public Double getId() {
        return id;
    }

    public void setId(Double id) {
        this.id = id;
    }

    public Integer getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(Integer teacher_id) {
        this.teacher_id = teacher_id;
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

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public Teacher getStudent() {
        return student;
    }

    public void setStudent(Teacher student) {
        this.student = student;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public String getCourse_date() {
        return course_date;
    }

    public void setCourse_date(String course_date) {
        this.course_date = course_date;
    }

    public String getStart_hour() {
        return start_hour;
    }

    public void setStart_hour(String start_hour) {
        this.start_hour = start_hour;
    }

    public String getEnd_hour() {
        return end_hour;
    }

    public void setEnd_hour(String end_hour) {
        this.end_hour = end_hour;
    }
}
