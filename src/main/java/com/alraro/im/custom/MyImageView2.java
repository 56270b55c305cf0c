/*
 * A zoomable image view that stores the message bean and file it displays, so whoever holds the
 * view can recover them. Both fields are private and are only set and returned.
 */
package com.alraro.im.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.alraro.common.custom.ZoomView;
import com.alraro.im.bean.ImMessageBean;

import java.io.File;

public class MyImageView2 extends ZoomView {

    private ImMessageBean messageBean;
    private File file;

    public MyImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImMessageBean getImMessageBean() {
        return messageBean;
    }

    public void setImMessageBean(ImMessageBean messageBean) {
        this.messageBean = messageBean;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
