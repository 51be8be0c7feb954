/*
 * Plain holder of six string fields for one service goods item: id, title, info, price, image and
 * URL, each with a getter and setter. Unlike most beans here it does not extend BaseBean, so it
 * carries only these six fields.
 */
package com.mi.shoppingmall.bean;

public class ServiceGoodsBean {

    private String pid;
    private String title;
    private String info;
    /**
     * price is text, so parse it before any arithmetic.
     */
    private String price;
    private String img;
    private String url;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
