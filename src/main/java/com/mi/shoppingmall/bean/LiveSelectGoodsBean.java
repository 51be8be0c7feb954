/*
 * Holds one goods entry shared by the room and list beans: id, name, thumbnail, price, stock and
 * sales as Strings plus a boolean select flag. It does not extend BaseBean, and nothing here
 * computes anything from its fields.
 */
package com.mi.shoppingmall.bean;

public class LiveSelectGoodsBean {

    private String goods_id;
    private String goods_name;
    private String goods_thumb;
    private String shop_price;
    /**
     * Stock and sales are text, so sorting them as Strings would put "100" before "20"; parse them
     * first.
     */
    private String goods_number;
    private String sales_volume;
    /**
     * The only non-String field; it is false until setSelect(true) is called, and its accessors
     * follow the isSelect and setSelect boolean style.
     */
    private boolean select;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getSales_volume() {
        return sales_volume;
    }

    public void setSales_volume(String sales_volume) {
        this.sales_volume = sales_volume;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
