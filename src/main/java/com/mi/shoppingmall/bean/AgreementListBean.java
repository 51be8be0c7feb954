/*
 * Holds a url and a name, set through the constructor or setters; unlike the response beans it
 * does not extend BaseBean.
 */
package com.mi.shoppingmall.bean;

public class AgreementListBean {

    private String url;
    private String name;

    public AgreementListBean(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
