/*
 * Holds one shop's profile for the goods details package: logo, names and id, a rank label,
 * location, service contact strings, a creation value, three fractional ratings and a few counts
 * and scores. It is a plain holder with no logic; each getter returns the field exactly as set,
 * and nothing checks ranges or formats.
 */
package com.mi.shoppingmall.bean.goodsDetails;

public class GoodsShopBean {
    /**
     * suppid : 16
     * userrank : 铜牌商家
     * createtime : 1564492489
     * c_rank : 4.8
     * serv_rank : 4.8
     * shipp_rank : 4.8
     * haoping : 96
     * goods_num : 0
     * guanzhu_num : 1
     * zonghe : 95
     */
    private String shoplogo;
    /**
     * shopname and suppliername are separate fields; nothing here keeps them in step.
     */
    private String shopname;
    /**
     * suppid is a String even though the sample value 16 is numeric, so compare ids with equals,
     * not ==.
     */
    private String suppid;
    private String suppliername;
    private String userrank;
    private String region;
    private String address;
    /**
     * The four service fields are independent free-form strings; any of them may be null, and none
     * is validated here.
     */
    private String serviceqq;
    private String serviceww;
    private String serviceemail;
    private String servicephone;
    /**
     * createtime is kept as a String while the sample shows the ten-digit number 1564492489; parse
     * it before comparing or doing arithmetic.
     */
    private String createtime;
    /**
     * A double, matching the fractional 4.8 in the sample. serv_rank and shipp_rank are doubles for
     * the same reason.
     */
    private double c_rank;
    private double serv_rank;
    private double shipp_rank;
    /**
     * haoping and zonghe are ints, matching the sample's 96 and 95; a fractional value would not
     * fit them, unlike the double ranks above.
     */
    private int haoping;
    /**
     * goods_num and guanzhu_num are Strings though the sample gives 0 and 1; as text "10" sorts
     * before "9", so parse before ordering by them.
     */
    private String goods_num;
    private String guanzhu_num;
    private int zonghe;

    public String getShoplogo() {
        return shoplogo;
    }

    public void setShoplogo(String shoplogo) {
        this.shoplogo = shoplogo;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getSuppid() {
        return suppid;
    }

    public void setSuppid(String suppid) {
        this.suppid = suppid;
    }

    public String getSuppliername() {
        return suppliername;
    }

    public void setSuppliername(String suppliername) {
        this.suppliername = suppliername;
    }

    public String getUserrank() {
        return userrank;
    }

    public void setUserrank(String userrank) {
        this.userrank = userrank;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getServiceqq() {
        return serviceqq;
    }

    public void setServiceqq(String serviceqq) {
        this.serviceqq = serviceqq;
    }

    public String getServiceww() {
        return serviceww;
    }

    public void setServiceww(String serviceww) {
        this.serviceww = serviceww;
    }

    public String getServiceemail() {
        return serviceemail;
    }

    public void setServiceemail(String serviceemail) {
        this.serviceemail = serviceemail;
    }

    public String getServicephone() {
        return servicephone;
    }

    public void setServicephone(String servicephone) {
        this.servicephone = servicephone;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public double getC_rank() {
        return c_rank;
    }

    public void setC_rank(double c_rank) {
        this.c_rank = c_rank;
    }

    public double getServ_rank() {
        return serv_rank;
    }

    public void setServ_rank(double serv_rank) {
        this.serv_rank = serv_rank;
    }

    public double getShipp_rank() {
        return shipp_rank;
    }

    public void setShipp_rank(double shipp_rank) {
        this.shipp_rank = shipp_rank;
    }

    public int getHaoping() {
        return haoping;
    }

    public void setHaoping(int haoping) {
        this.haoping = haoping;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGuanzhu_num() {
        return guanzhu_num;
    }

    public void setGuanzhu_num(String guanzhu_num) {
        this.guanzhu_num = guanzhu_num;
    }

    public int getZonghe() {
        return zonghe;
    }

    public void setZonghe(int zonghe) {
        this.zonghe = zonghe;
    }
}
