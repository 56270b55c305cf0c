package com.pelbelia.video.bean;

/**
 * One report reason of the video report list; checked marks the reason the user picked.
 */
public class VideoReportBean {

    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
