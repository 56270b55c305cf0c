/*
 * A rounded image view that also carries the message bean and file it displays, so code holding
 * the view can get the message and its local file back from it. Both fields are plain holders that
 * callers set and read.
 */
package com.alraro.im.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alraro.im.bean.ImMessageBean;

import java.io.File;

public class MyImageView extends RoundedImageView {

        private ImMessageBean messageBean;
        private File file;

        public MyImageView(Context context, AttributeSet attrs) {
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
