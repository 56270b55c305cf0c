package com.alraro.common.bean;

import java.io.File;

/**
 * An item of the image picker grid: type 0 is the leading "add" cell, other types are images of
 * the device, checked while selected.
 */
public class ChooseImageBean {

    private int type;
    private File imageFile;
    private boolean checked;

    public ChooseImageBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public File getImageFile() {
        return imageFile;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
