package com.alraro.main.bean;

import com.alraro.common.bean.UserBean;

/** A user recommended to follow after the first login; chosen until the user unticks it. */
public class RecommendBean extends UserBean {

    private boolean checked = true;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
