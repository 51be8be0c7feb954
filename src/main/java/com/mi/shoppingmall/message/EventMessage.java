/*
 * Event value object tagged by an integer type, usually one of the constants here, carrying an
 * optional code, text message and address.
 */
package com.mi.shoppingmall.message;

import com.mi.shoppingmall.bean.AddressBean;

public class EventMessage {
    /**
     * Public static but not final, so any code can reassign them; they run consecutively from 2321
     * to 2328.
     */
    public static int SHOP_HOME_FINISH = 2321;
    public static int SELECT_ADDRESS = 2322;
    public static int REFRESH_CAR = 2323;
    public static int SHOP_COLLECTION_STATE = 2324;
    public static int REFRESH_ORDER = 2325;
    public static int REFRESH_ORDER_SELECT_TYPE_FINISH = 2326;
    public static int INTEFERAL_SELECT_ATTR = 2327;
    public static int LIVE_SELECT_GOODS=2328;
    /**
     * The only constructor takes the type, so the 0 default is always overwritten at creation.
     */
    private int EventType = 0;
    /**
     * Separate from EventType and stays 0 unless set.
     */
    private int EventCode;
    private String message;
    /**
     * Null until setAddressBean is called.
     */
    private AddressBean.DataBean addressBean;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AddressBean.DataBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean.DataBean addressBean) {
        this.addressBean = addressBean;
    }

    public int getEventType() {
        return EventType;
    }

    public void setEventType(int eventType) {
        EventType = eventType;
    }

    public EventMessage(int eventType) {
        EventType = eventType;
    }

    public int getEventCode() {
        return EventCode;
    }

    public void setEventCode(int eventCode) {
        EventCode = eventCode;
    }
}
