/*
 * Holds a list of DataBean entries, each pairing an article_id with a title, both strings.
 * getData() is null until the list is set, and it returns the stored list itself, so edits made
 * through it change this bean.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class HomeNotesBean extends BaseBean {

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
    }
}
