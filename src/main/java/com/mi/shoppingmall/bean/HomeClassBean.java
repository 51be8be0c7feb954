/*
 * Holds a category navigation response. data wraps a DataBean with a banner string and two lists.
 * first_nav is a flat list of FirstNavBean entries, each with an id, a name and a boolean flag.
 * second_nav holds SecondNavBean entries that each nest a third_nav list of ThirdNavBean entries,
 * and only those third-level entries carry an image string. The two lists are independent, and
 * nothing in this class links a first_nav entry to a second_nav entry.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class HomeClassBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String banner;
        private List<FirstNavBean> first_nav;
        private List<SecondNavBean> second_nav;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public List<FirstNavBean> getFirst_nav() {
            return first_nav;
        }

        public void setFirst_nav(List<FirstNavBean> first_nav) {
            this.first_nav = first_nav;
        }

        public List<SecondNavBean> getSecond_nav() {
            return second_nav;
        }

        public void setSecond_nav(List<SecondNavBean> second_nav) {
            this.second_nav = second_nav;
        }

        public static class FirstNavBean {

            /**
             * cat_id is a string at every level of this tree, so ids must be compared with equals,
             * not ==.
             */
            private String cat_id;
            private String cat_name;
            /**
             * flag is a plain boolean that starts false. setFlag lets callers change it after
             * parsing, for example setting it true on one entry while the rest stay false.
             */
            private boolean flag;

            public String getCat_id() {
                return cat_id;
            }

            public void setCat_id(String cat_id) {
                this.cat_id = cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }

        public static class SecondNavBean {

            private String cat_id;
            private String cat_name;
            /**
             * third_nav is null for a SecondNavBean where it was never set, so iterating it needs
             * a null check. An empty list yields no items.
             */
            private List<ThirdNavBean> third_nav;

            public String getCat_id() {
                return cat_id;
            }

            public void setCat_id(String cat_id) {
                this.cat_id = cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public List<ThirdNavBean> getThird_nav() {
                return third_nav;
            }

            public void setThird_nav(List<ThirdNavBean> third_nav) {
                this.third_nav = third_nav;
            }

            public static class ThirdNavBean {

                private String cat_id;
                private String cat_name;
                /**
                 * type_img appears only at this third level. FirstNavBean and SecondNavBean carry
                 * no image field.
                 */
                private String type_img;

                public String getCat_id() {
                    return cat_id;
                }

                public void setCat_id(String cat_id) {
                    this.cat_id = cat_id;
                }

                public String getCat_name() {
                    return cat_name;
                }

                public void setCat_name(String cat_name) {
                    this.cat_name = cat_name;
                }

                public String getType_img() {
                    return type_img;
                }

                public void setType_img(String type_img) {
                    this.type_img = type_img;
                }
            }
        }
    }
}
