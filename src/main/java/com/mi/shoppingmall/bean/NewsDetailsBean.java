/*
 * Carries a single title and content pair inside one DataBean; both are plain Strings held as
 * given, and getData returns null until setData has been called.
 */
package com.mi.shoppingmall.bean;

public class NewsDetailsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
