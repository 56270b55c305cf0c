package com.alraro.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One banner slide: its image and the page a tap opens. Serializable, as RecommendBean keeps a
 * list of it.
 */
public class BannerBean implements Serializable {

    private String imageUrl;
    private String link;

    @JSONField(name = "image_url")
    public String getImageUrl() {
        return imageUrl;
    }

    @JSONField(name = "image_url")
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @JSONField(name = "link")
    public String getLink() {
        return link;
    }

    @JSONField(name = "link")
    public void setLink(String link) {
        this.link = link;
    }
}
