/*
 * Mutable bean of per-member figures and login details, with a getter and a setter for each of its
 * nine fields and a toString that prints all of them. Unlike the annotated beans here it carries
 * no FieldMeta annotations; Mem holds one as its ex field.
 */
package com.welnolor.app.bean.people;

import java.io.Serializable;

public class Ex implements Serializable{
    private String baby_birth;
    private String baby_sex;
    /**
     * Money-like values such as balance and total_income are kept as Strings and never parsed
     * here, so any number format or arithmetic is up to the code that reads them.
     */
    private String balance;
    private int id;
    /**
     * Primitive int, so an instance whose count was never set reports 0 rather than null.
     */
    private int invite_count;
    private String last_login_ip;
    private String last_login_time;
    private String member_id;
    private String total_income;

    public String getBaby_birth() {
        return baby_birth;
    }

    public String getBaby_sex() {
        return baby_sex;
    }

    public String getBalance() {
        return balance;
    }

    public int getId() {
        return id;
    }

    public int getInvite_count() {
        return invite_count;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getTotal_income() {
        return total_income;
    }

    public void setBaby_birth(String baby_birth) {
        this.baby_birth = baby_birth;
    }

    public void setBaby_sex(String baby_sex) {
        this.baby_sex = baby_sex;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvite_count(int invite_count) {
        this.invite_count = invite_count;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so a fresh Ex with only
        // setId(5) called prints Ex{id=5, member_id='null', balance='null', ..., invite_count=0,
        // ...}; fields appear starting with id, member_id and balance rather than in declaration
        // order.
        return "Ex{" +
                "id=" + id +
                ", member_id='" + member_id + '\'' +
                ", balance='" + balance + '\'' +
                ", total_income='" + total_income + '\'' +
                ", invite_count=" + invite_count +
                ", last_login_time='" + last_login_time + '\'' +
                ", last_login_ip='" + last_login_ip + '\'' +
                ", baby_sex=" + baby_sex +
                ", baby_birth='" + baby_birth + '\'' +
                '}';
    }
}
