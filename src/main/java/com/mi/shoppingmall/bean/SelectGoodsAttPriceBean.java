/*
 * Holds under data the values returned for a chosen set of goods attributes: quantity, a price
 * result, an int result_jf, the attribute number and thumbnail, and the chosen attribute text.
 * Gson reads goods_attr through AttrTextAdapter, which takes either a plain value or an array and
 * turns both into one String; the other fields map by name.
 */
package com.mi.shoppingmall.bean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * 描述	  选择商品详情返回值
 */
public class SelectGoodsAttPriceBean extends BaseBean {

    /**
     * qty : 1
     * result : 0.00
     * result_jf : 0
     * goods_attr_number :
     * goods_attr_thumb : null
     * goods_attr : []
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int qty;
        /**
         * A double, so the sample's 0.00 reads back as 0.0 and trailing zeros are not kept.
         */
        private double result;
        private int result_jf=0;
        private String goods_attr_number;
        private String goods_attr_thumb;
        /**
         * Text of the chosen values. The reply may send it as an array, [] as in the sample above;
         * an array reads as its items joined by a space.
         */
        @JsonAdapter(AttrTextAdapter.class)
        private String goods_attr;

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public double getResult() {
            return result;
        }

        public void setResult(double result) {
            this.result = result;
        }

        public int getResult_jf() {
            return result_jf;
        }

        public void setResult_jf(int result_jf) {
            this.result_jf = result_jf;
        }

        public String getGoods_attr_number() {
            return goods_attr_number;
        }

        public void setGoods_attr_number(String goods_attr_number) {
            this.goods_attr_number = goods_attr_number;
        }

        public String getGoods_attr_thumb() {
            return goods_attr_thumb;
        }

        public void setGoods_attr_thumb(String goods_attr_thumb) {
            this.goods_attr_thumb = goods_attr_thumb;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public void setGoods_attr(String goods_attr) {
            this.goods_attr = goods_attr;
        }
    }

    static class AttrTextAdapter implements JsonDeserializer<String> {
        @Override
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A non-array value such as "Red" comes back as its string form; a JSON object here
            // makes getAsString throw.
            if (!json.isJsonArray()) {
                return json.getAsString();
            }
            StringBuilder text = new StringBuilder();
            for (JsonElement item : json.getAsJsonArray()) {
                // The space goes in only once text is non-empty: ["Red","XL"] gives "Red XL", []
                // gives "", and ["","XL"] gives "XL" because the empty first item leaves the
                // length at 0.
                text.append(text.length() == 0 ? "" : " ").append(item.getAsString());
            }
            return text.toString();
        }
    }
}
