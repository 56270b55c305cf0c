package com.alraro.live.bean;

/**
 * One report reason of the live room report list (read with fastjson); checked marks the
 * reason the user picked.
 */
public class LiveReportBean {

    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
