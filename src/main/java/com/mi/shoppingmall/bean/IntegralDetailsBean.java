/*
 * Describes one item's detail view as nested plain data: the outer class extends BaseBean and
 * wraps a DataBean, which groups a GoodsBean, a description, a ShareBean, picture and property
 * lists, and a specification list of GoodsSelectAttributeBean from the goodsDetails package. No
 * method does more than store or return a reference, so the lists handed out by the getters are
 * the same objects that were set, and edits made through them change this bean. Callers go through
 * getData() first and then into the grouped parts, any of which is null if never set.
 */
package com.mi.shoppingmall.bean;

import com.mi.shoppingmall.bean.goodsDetails.GoodsSelectAttributeBean;

import java.util.List;

public class IntegralDetailsBean extends BaseBean {

    /**
     * Stays null until setData runs.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private GoodsBean goods;
        private String description;
        /**
         * Named share_arr but holds a single ShareBean, not an array or list.
         */
        private ShareBean share_arr;
        private List<PicturesBean> pictures;
        private List<PropertiesBean> properties;
        /**
         * Typed with GoodsSelectAttributeBean imported from the goodsDetails package rather than a
         * nested class, so its shape is defined outside this bean.
         */
        private List<GoodsSelectAttributeBean> specification;

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public ShareBean getShare_arr() {
            return share_arr;
        }

        public void setShare_arr(ShareBean share_arr) {
            this.share_arr = share_arr;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public void setPictures(List<PicturesBean> pictures) {
            this.pictures = pictures;
        }

        public List<PropertiesBean> getProperties() {
            return properties;
        }

        public void setProperties(List<PropertiesBean> properties) {
            this.properties = properties;
        }

        public List<GoodsSelectAttributeBean> getSpecification() {
            return specification;
        }

        public void setSpecification(List<GoodsSelectAttributeBean> specification) {
            this.specification = specification;
        }

        public static class GoodsBean {

            private String goods_name;
            private String goods_brand;
            /**
             * Kept as a String, so parse it before treating it as a number.
             */
            private String exchange_integral;
            private String goods_desc;
            /**
             * An int rather than a boolean, reading 0 until set; the meaning of each value is left
             * to whoever sets and reads it.
             */
            private int is_collet;
            private String supplier_id;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_brand() {
                return goods_brand;
            }

            public void setGoods_brand(String goods_brand) {
                this.goods_brand = goods_brand;
            }

            public String getExchange_integral() {
                return exchange_integral;
            }

            public void setExchange_integral(String exchange_integral) {
                this.exchange_integral = exchange_integral;
            }

            public String getGoods_desc() {
                return goods_desc;
            }

            public void setGoods_desc(String goods_desc) {
                this.goods_desc = goods_desc;
            }

            public int getIs_collet() {
                return is_collet;
            }

            public void setIs_collet(int is_collet) {
                this.is_collet = is_collet;
            }

            public String getSupplier_id() {
                return supplier_id;
            }

            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
            }
        }

        /**
         * Holds one image address string for each entry of the pictures list.
         */
        public static class PicturesBean {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }

        /**
         * A name and value pair; the properties list may repeat names, since nothing here checks
         * for duplicates.
         */
        public static class PropertiesBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
