package com.alraro.support;

import java.io.File;

/**
 * One file of an upload batch. The tag lets the listener route the returned url back to the field
 * the file came from.
 */
public class UploadItem {

    private File file;
    private int type;
    private Object tag;
    private String url;

    public UploadItem(File file, int type) {
        this.file = file;
        this.type = type;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
