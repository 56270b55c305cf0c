package com.alraro.common.bean;

import java.io.Serializable;

/**
 * The lottery game a live room runs; the room card shows its name.
 */
public class CaiPiao implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
