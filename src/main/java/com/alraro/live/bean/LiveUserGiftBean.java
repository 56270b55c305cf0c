package com.alraro.live.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.alraro.common.bean.UserBean;

/**
 * A viewer in the room's audience rank ("userlists"), with the guard type (0 none, 1 and 2 the
 * guard kinds), the robot flag and what the viewer has given in the room.
 */
public class LiveUserGiftBean extends UserBean {

    private int guardType;
    private int isrobot;
    private String contribution;

    @JSONField(name = "guard_type")
    public int getGuardType() {
        return guardType;
    }

    @JSONField(name = "guard_type")
    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    @JSONField(name = "isrobot")
    public int getIsrobot() {
        return isrobot;
    }

    @JSONField(name = "isrobot")
    public void setIsrobot(int isrobot) {
        this.isrobot = isrobot;
    }

    @JSONField(name = "contribution")
    public String getContribution() {
        return contribution;
    }

    @JSONField(name = "contribution")
    public void setContribution(String contribution) {
        this.contribution = contribution;
    }

    @JSONField(serialize = false)
    public boolean isRobot() {
        return isrobot == 1;
    }

    /** True when the viewer has given more than nothing in this room. */
    public boolean hasContribution() {
        try {
            return contribution != null && Double.parseDouble(contribution) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
