/*
 * Holds a list of entries, each with article_id, title and add_time kept as Strings. The list is
 * returned by reference and is null until set, and because add_time is text, entries can only be
 * ordered by time after parsing it.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class NewsListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String article_id;
        private String title;
        private String add_time;

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
