package com.mi.shoppingmall.bean;

/**
 * Holds one message as three Strings, a type, a sender name and content; unlike most beans here it
 * does not extend BaseBean, and each getter returns the value last set, or null.
 */
public class LiveMessageBean {

    private String type;
    private String from_client_name;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom_client_name() {
        return from_client_name;
    }

    public void setFrom_client_name(String from_client_name) {
        this.from_client_name = from_client_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
