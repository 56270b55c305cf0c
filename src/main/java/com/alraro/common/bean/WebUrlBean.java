package com.alraro.common.bean;

import java.util.List;

/**
 * A group of the server's web-page links; each UrlBean names a page by id and its href.
 */
public class WebUrlBean {

    private List<UrlBean> list;

    public List<UrlBean> getList() {
        return list;
    }

    public void setList(List<UrlBean> list) {
        this.list = list;
    }

    public static class UrlBean {

        private String id;
        private String href;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }
}
