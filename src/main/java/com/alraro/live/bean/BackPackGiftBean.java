package com.alraro.live.bean;

import com.alraro.common.bean.LiveGiftBean;

/**
 * A gift of the user's backpack. The panel tells backpack gifts from the others by this type.
 */
public class BackPackGiftBean extends LiveGiftBean {
}
