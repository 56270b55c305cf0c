/*
 * Holds nobility status as parsed by fastjson: an integer flag, an expiry time string, an id and a
 * name. isNobility reduces the flag to a boolean.
 */
package com.alraro.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class NobilityInfoBean{

    private int is_nobility;

    private String nobility_expiretime;

    private String nobility_id;

    private String nobility_name;

    public NobilityInfoBean() {
    }

    /**
     * Unlike the other accessors, this pair has no JSONField annotation, so fastjson falls back to
     * its default naming for is_nobility.
     */
    public int getIs_nobility() {
        return is_nobility;
    }

    @JSONField(name = "nobility_expiretime")
    public String getNobility_expiretime() {
        return nobility_expiretime;
    }

    @JSONField(name = "nobility_id")
    public String getNobility_id() {
        return nobility_id;
    }

    @JSONField(name = "nobility_name")
    public String getNobility_name() {
        return nobility_name;
    }

    /**
     * Only the exact value 1 counts; 0, 2 or any other integer gives false.
     */
    public boolean isNobility() {
        return is_nobility == 1;
    }

    public void setIs_nobility(int is_nobility) {
        this.is_nobility = is_nobility;
    }

    @JSONField(name = "nobility_expiretime")
    public void setNobility_expiretime(String nobility_expiretime) {
        this.nobility_expiretime = nobility_expiretime;
    }

    @JSONField(name = "nobility_id")
    public void setNobility_id(String nobility_id) {
        this.nobility_id = nobility_id;
    }

    @JSONField(name = "nobility_name")
    public void setNobility_name(String nobility_name) {
        this.nobility_name = nobility_name;
    }

}
