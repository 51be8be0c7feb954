/*
 * Carries an address record as Gson reads it from JSON. data wraps a ConsigneeBean with the
 * contact and address strings, plus an int read from the JSON key "default". The region fields
 * come in pairs, such as province beside province_address, and both members of a pair are plain
 * strings with no check that they agree. A reader goes through getData().getConsignee() and must
 * handle null at either step when those objects are absent.
 */
package com.mi.shoppingmall.bean;

import com.google.gson.annotations.SerializedName;

public class EditAddressBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ConsigneeBean consignee;
        /**
         * "default" is a reserved word in Java and cannot name a field, so the key is mapped onto
         * defaultX. When the key is absent the int stays 0, the same as an explicit 0.
         */
        @SerializedName("default")
        private int defaultX;

        public ConsigneeBean getConsignee() {
            return consignee;
        }

        public void setConsignee(ConsigneeBean consignee) {
            this.consignee = consignee;
        }

        public int getDefaultX() {
            return defaultX;
        }

        public void setDefaultX(int defaultX) {
            this.defaultX = defaultX;
        }

        public static class ConsigneeBean {

            private String consignee;
            /**
             * mobile is a string, so leading zeros or a plus sign survive parsing. No format is
             * checked here.
             */
            private String mobile;
            /**
             * province, city and district are stored apart from their _address counterparts.
             * Setting one member of a pair leaves the other unchanged, so callers must keep both
             * in step themselves.
             */
            private String province;
            private String city;
            private String district;
            private String province_address;
            private String city_address;
            private String district_address;
            private String address;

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

            public String getProvince_address() {
                return province_address;
            }

            public void setProvince_address(String province_address) {
                this.province_address = province_address;
            }

            public String getCity_address() {
                return city_address;
            }

            public void setCity_address(String city_address) {
                this.city_address = city_address;
            }

            public String getDistrict_address() {
                return district_address;
            }

            public void setDistrict_address(String district_address) {
                this.district_address = district_address;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
