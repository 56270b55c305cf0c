package com.alraro.live.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.alraro.common.bean.LiveGiftBean;

/**
 * A gift of the user's backpack. The panel tells backpack gifts from the others by this type.
 */
public class BackPackGiftBean extends LiveGiftBean {

    private int count;

    /** How many of this gift the backpack holds. */
    @JSONField(name = "nums")
    public int getCount() {
        return count;
    }

    @JSONField(name = "nums")
    public void setCount(int count) {
        this.count = count;
    }
}
