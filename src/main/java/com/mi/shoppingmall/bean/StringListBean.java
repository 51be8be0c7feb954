package com.mi.shoppingmall.bean;

import java.util.List;

public class StringListBean extends BaseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
