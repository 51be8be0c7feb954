/*
 * Holds one page of a shop list response, with the same shape as the goods list. data wraps a
 * DataBeanX with count, page and an inner data list of DataBean shop rows. Each row keeps id,
 * supplierid, supplier_name and shop_logo as strings, and a row is reached as
 * getData().getData().get(i).
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class CollectionShopListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private int count;
        private int page;
        /**
         * Stored and returned by reference. setData keeps the caller's own list, so later edits to
         * that list show up here.
         */
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * id and supplierid are stored separately, and nothing in this class ties one to the
             * other.
             */
            private String id;
            private String supplierid;
            private String supplier_name;
            private String shop_logo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSupplierid() {
                return supplierid;
            }

            public void setSupplierid(String supplierid) {
                this.supplierid = supplierid;
            }

            public String getSupplier_name() {
                return supplier_name;
            }

            public void setSupplier_name(String supplier_name) {
                this.supplier_name = supplier_name;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }
        }
    }
}
