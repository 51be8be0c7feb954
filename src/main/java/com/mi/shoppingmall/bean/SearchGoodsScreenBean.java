/*
 * Holds the filter options for a goods search: one DataBean with a category list and a brand list.
 * Each category and brand entry pairs an id and a name with a select flag, so the same objects can
 * record what the user has ticked. Because the flag lives on the entries themselves, every holder
 * of the list sees a change. Clearing the choices means setting select back to false on each
 * entry.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class SearchGoodsScreenBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Either list may be null if it was never set, so readers should check each one
         * separately.
         */
        private List<CatListBean> cat_list;
        private List<BrandListBean> brand_list;

        public List<CatListBean> getCat_list() {
            return cat_list;
        }

        public void setCat_list(List<CatListBean> cat_list) {
            this.cat_list = cat_list;
        }

        public List<BrandListBean> getBrand_list() {
            return brand_list;
        }

        public void setBrand_list(List<BrandListBean> brand_list) {
            this.brand_list = brand_list;
        }

        public static class CatListBean {

            private String cat_id;
            private String cat_name;
            /**
             * select defaults to false, so an entry starts unticked until setSelect(true) is
             * called. Nothing here limits how many entries are ticked at once.
             */
            private boolean select;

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

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        public static class BrandListBean {

            private String brand_id;
            private String brand_name;
            /**
             * Follows the same select rule as categories: the flag is independent for each entry
             * and defaults to false.
             */
            private boolean select;

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
