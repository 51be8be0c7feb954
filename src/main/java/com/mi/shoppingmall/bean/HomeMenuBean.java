/*
 * Holds a menu response. data wraps a DataBean with a logo string and a cate_arr list of
 * CateArrBean entries, each with id, name and img strings. A reader goes through
 * getData().getCate_arr() and must handle null at both steps.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class HomeMenuBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String logo;
        /**
         * Stored and returned by reference. setCate_arr keeps the given list, so later edits to it
         * are seen here and by every later reader.
         */
        private List<CateArrBean> cate_arr;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public List<CateArrBean> getCate_arr() {
            return cate_arr;
        }

        public void setCate_arr(List<CateArrBean> cate_arr) {
            this.cate_arr = cate_arr;
        }

        public static class CateArrBean {

            private String id;
            private String name;
            private String img;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
