/*
 * Wraps a single File, given to the constructor or the setter; the no-argument constructor leaves
 * it null.
 */
package com.alraro.main.bean;

import java.io.File;

public class ActiveImageBean {

    private File mImageFile;

    public File getImageFile() {
        return mImageFile;
    }

    public void setImageFile(File imageFile) {
        this.mImageFile = imageFile;
    }

    public ActiveImageBean(File imageFile) {
        mImageFile = imageFile;
    }

    public ActiveImageBean() {
    }
}
