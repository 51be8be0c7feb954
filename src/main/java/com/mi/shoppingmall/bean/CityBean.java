/*
 * Models a three-level region tree as Gson reads it from JSON. The top list holds DataBean
 * entries, each DataBean has a citylist of CitylistBean, and each CitylistBean has an arealist of
 * ArealistBean. Every level carries a code and a name, and each code is read from the JSON key
 * "code" into a field named codeX. Lists are stored and returned by reference, so a change made
 * through a getter is seen by every holder of the same bean.
 */
package com.mi.shoppingmall.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityBean extends BaseBean {

    /**
     * Top level of the tree. It stays null when no data array is set or parsed, so check for null
     * before iterating.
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
         * Gson writes the JSON key "code" into codeX and writes codeX back out as "code". The same
         * mapping repeats on the two nested levels below.
         */
        @SerializedName("code")
        private String codeX;
        private String name;
        private List<CitylistBean> citylist;

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CitylistBean> getCitylist() {
            return citylist;
        }

        public void setCitylist(List<CitylistBean> citylist) {
            this.citylist = citylist;
        }

        public static class CitylistBean {

            @SerializedName("code")
            private String codeX;
            private String name;
            private List<ArealistBean> arealist;

            public String getCodeX() {
                return codeX;
            }

            public void setCodeX(String codeX) {
                this.codeX = codeX;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ArealistBean> getArealist() {
                return arealist;
            }

            public void setArealist(List<ArealistBean> arealist) {
                this.arealist = arealist;
            }

            public static class ArealistBean {

                @SerializedName("code")
                private String codeX;
                private String name;

                public String getCodeX() {
                    return codeX;
                }

                public void setCodeX(String codeX) {
                    this.codeX = codeX;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
