package com.weltafen.yyxt.user.bean;

import com.weltafen.yyxt.teacher.bean.Teacher;
import java.io.Serializable;

/**
 * One upcoming course of the user (a reservation) as listed by MyCourceActivity: its id, the course
 * slot, the display date and hours, and the teacher.
 */
public class MyCourse implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Number text, e.g. "12.0"; sent on as the "courseId" extra. */
    private String id;
    private Course course;
    private String course_date;
    private String start_hour;
    private String end_hour;
    private Teacher teacher;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public Teacher getTeacher() {
        return teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }
}
