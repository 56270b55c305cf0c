package com.alraro.live.bean;

/**
 * A task of the daily task list. status: 0 not done yet, 1 done and the reward can be claimed,
 * 2 claimed.
 */
public class DailyTaskBean {

    private String id;
    private String title;
    private String tip;
    private int status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
