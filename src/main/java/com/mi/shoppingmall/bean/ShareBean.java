/*
 * Plain holder of four strings used for sharing: title, share, content and picture, each with a
 * getter and setter. It does not extend BaseBean, so it carries nothing beyond these four fields.
 */
package com.mi.shoppingmall.bean;

public class ShareBean {

    private String title;
    private String share;
    private String content;
    private String picture;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
