package com.quavidor.twopiconwword.model;

/**
 * One level as the setup code builds it. Every value is kept as text; que_img1 holds the level
 * picture's drawable resource id as a decimal string.
 */
public class Level_quention {

    private String que_id;
    private String que_level;
    private String que_ans;
    private String que_img1;
    private String que_created;

    public void setQue_id(String que_id) {
        this.que_id = que_id;
    }

    public String getQue_level() {
        return que_level;
    }

    public void setQue_level(String que_level) {
        this.que_level = que_level;
    }

    public String getQue_ans() {
        return que_ans;
    }

    public void setQue_ans(String que_ans) {
        this.que_ans = que_ans;
    }

    public String getQue_img1() {
        return que_img1;
    }

    public void setQue_img1(String que_img1) {
        this.que_img1 = que_img1;
    }

    public void setQue_created(String que_created) {
        this.que_created = que_created;
    }
}
