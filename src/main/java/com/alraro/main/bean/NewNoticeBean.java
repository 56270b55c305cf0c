package com.alraro.main.bean;

import java.util.List;

/**
 * One group of the server's notices (home, game, charge, video, in that order); each
 * NoticeContent holds a notice text.
 */
public class NewNoticeBean {

    private List<NoticeContent> list;

    public List<NoticeContent> getList() {
        return list;
    }

    public void setList(List<NoticeContent> list) {
        this.list = list;
    }

    public static class NoticeContent {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
