package com.quavidor.twopiconwword.model;

import java.util.ArrayList;

/**
 * A batch of levels with its page number and status; a status_code of "1" marks a usable batch.
 */
public class ResponseQuestion {

    private ArrayList<Level_quention> level_quention;
    private String page_no;
    private String status_code;

    public ArrayList<Level_quention> getLevel_quention() {
        return level_quention;
    }

    public void setLevel_quention(ArrayList<Level_quention> level_quention) {
        this.level_quention = level_quention;
    }

    public String getPage_no() {
        return page_no;
    }

    public void setPage_no(String page_no) {
        this.page_no = page_no;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }
}
