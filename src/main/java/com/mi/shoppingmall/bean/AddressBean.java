/*
 * Gson model of an address list response. BaseBean supplies code and msg, and data holds the
 * addresses. Each DataBean is one address, with its fields named after the JSON keys, and a
 * default flag read as an int.
 */
package com.mi.shoppingmall.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressBean extends BaseBean {

    /**
     * Null when the JSON has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Ids and phone numbers are kept as the strings received, so a leading zero is not lost.
         */
        private String address_id;
        private String consignee;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String address;
        /**
         * default is a Java keyword, so the field is named defaultX and SerializedName maps it to
         * the JSON key.
         */
        @SerializedName("default")
        private int defaultX;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Gives 0 when the key is missing from the JSON.
         */
        public int getDefaultX() {
            return defaultX;
        }

        public void setDefaultX(int defaultX) {
            this.defaultX = defaultX;
        }
    }
}
