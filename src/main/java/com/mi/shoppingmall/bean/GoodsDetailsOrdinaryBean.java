/*
 * Models a goods detail response: the data object carries the product record (GoodsBean), its shop
 * (DianPu), image pairs, parameter rows, selectable attributes, rank prices, comments and a
 * GoodsTJgoodslistBean list, plus presale, collect and discount values. Every setter stores the
 * given reference as is and no list is pre-created, so any absent list or object reads back as
 * null. Parameter rows implement GoodsBottomViewAdapter.BottomAttributeView, so the canshu list
 * can feed that adapter directly. Field names keep their exact spellings, such as is_collet and
 * commenttnum; a name-based JSON binding would match only keys spelled exactly so.
 */
package com.mi.shoppingmall.bean;

import com.mi.shoppingmall.adapter.goods.GoodsBottomViewAdapter;
import com.mi.shoppingmall.bean.goodsDetails.GoodsCommentBean;
import com.mi.shoppingmall.bean.goodsDetails.GoodsRankPriceListBean;
import com.mi.shoppingmall.bean.goodsDetails.GoodsSelectAttributeBean;
import com.mi.shoppingmall.bean.goodsDetails.GoodsTJgoodslistBean;

import java.util.List;

public class GoodsDetailsOrdinaryBean extends BaseBean {

    /**
     * Null until set; callers reading getData() must check it before going deeper.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the response; scalar fields default to 0 or null when not set.
     */
    public static class DataBean {

        private String act_id;
        /**
         * The explicit 0 matches the int default; it stays 0 when never set.
         */
        private int is_pre_sale = 0;
        public String getAct_id() {
            return act_id;
        }

        public void setAct_id(String act_id) {
            this.act_id = act_id;
        }

        public int getIs_pre_sale() {
            return is_pre_sale;
        }

        public void setIs_pre_sale(int is_pre_sale) {
            this.is_pre_sale = is_pre_sale;
        }

        /**
         * Held as one ShareBean object, not a list; null when absent.
         */
        private ShareBean share_arr;

        public ShareBean getShare_arr() {
            return share_arr;
        }

        public void setShare_arr(ShareBean share_arr) {
            this.share_arr = share_arr;
        }

        /**
         * Held as an int, so comparisons are numeric, unlike the string flags in GoodsBean.
         */
        private int is_collet;
        /**
         * Kept as text; convert before any arithmetic.
         */
        private String discount;

        /**
         * Returns the raw int; this class gives no meaning to particular values.
         */
        public int getIs_collet() {
            return is_collet;
        }

        public void setIs_collet(int is_collet) {
            this.is_collet = is_collet;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        /**
         * Product record; null until set, like every object field here.
         */
        private GoodsBean goods;
        /**
         * Explicitly null; getDianpu() returns null whenever no shop was set, so callers must
         * check before reading shop fields.
         */
        private DianPu dianpu = null;
        private String goodsinfo;
        private int commenttnum;//评论总数
        /**
         * A String while commenttnum is an int, so the two cannot be combined without parsing.
         */
        private String salecount;

        /**
         * None of these lists has an initial value; each stays null until its setter runs.
         */
        private List<GoodsimgsBean> goodsimgs;

        private List<Canshu> canshu;

        /**
         * Attribute list, held as the exact reference passed to setShuxing.
         */
        private List<GoodsSelectAttributeBean> shuxing;

        private List<GoodsRankPriceListBean> rank_price_list;

        private List<GoodsCommentBean> commentlist;

        private List<GoodsTJgoodslistBean> tjgoodslist;

        public String getGoodsinfo() {
            return goodsinfo;
        }

        public void setGoodsinfo(String goodsinfo) {
            this.goodsinfo = goodsinfo;
        }

        public int getCommenttnum() {
            return commenttnum;
        }

        public void setCommenttnum(int commenttnum) {
            this.commenttnum = commenttnum;
        }

        public String getSalecount() {
            return salecount;
        }

        public void setSalecount(String salecount) {
            this.salecount = salecount;
        }

        /**
         * Returns the stored list reference, not a copy; may be null.
         */
        public List<GoodsimgsBean> getGoodsimgs() {
            return goodsimgs;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through this bean.
         */
        public void setGoodsimgs(List<GoodsimgsBean> goodsimgs) {
            this.goodsimgs = goodsimgs;
        }


        public List<Canshu> getCanshu() {
            return canshu;
        }

        public void setCanshu(List<Canshu> canshu) {
            this.canshu = canshu;
        }

        public List<GoodsSelectAttributeBean> getShuxing() {
            return shuxing;
        }

        public void setShuxing(List<GoodsSelectAttributeBean> shuxing) {
            this.shuxing = shuxing;
        }


        /**
         * Rank price list is a plain reference too; null here means the field was never set.
         */
        public List<GoodsRankPriceListBean> getRank_price_list() {
            return rank_price_list;
        }

        public void setRank_price_list(List<GoodsRankPriceListBean> rank_price_list) {
            this.rank_price_list = rank_price_list;
        }

        /**
         * Independent of commenttnum; the list size need not equal that count.
         */
        public List<GoodsCommentBean> getCommentlist() {
            return commentlist;
        }

        public void setCommentlist(List<GoodsCommentBean> commentlist) {
            this.commentlist = commentlist;
        }

        /**
         * Holds the same GoodsTJgoodslistBean element type as GoodsDetailsTJBean, whose
         * setmGoodList needs an ArrayList, so a List from here must be wrapped first.
         */
        public List<GoodsTJgoodslistBean> getTjgoodslist() {
            return tjgoodslist;
        }

        public void setTjgoodslist(List<GoodsTJgoodslistBean> tjgoodslist) {
            this.tjgoodslist = tjgoodslist;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        /**
         * Returns null when no shop was set.
         */
        public DianPu getDianpu() {
            return dianpu;
        }

        public void setDianpu(DianPu dianpu) {
            this.dianpu = dianpu;
        }

        /**
         * Two image address strings, img_url and thumb_url, both null until set.
         */
        public static class GoodsimgsBean {
            private String img_url;
            private String thumb_url;

            /**
             * Both getters return the stored string, which may be null.
             */
            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }
        }

        /**
         * Parameter row adapted for the bottom attribute view: name becomes the title and value
         * the content.
         */
        public static class Canshu implements GoodsBottomViewAdapter.BottomAttributeView {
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

            /**
             * Maps name to title; a null name gives a null title.
             */
            @Override
            public String showTitle() {
                return name;
            }

            /**
             * Maps value to content, again without any null substitution.
             */
            @Override
            public String showContent() {
                return value;
            }
        }

        /**
         * Product record with price, promotion and seckill data. Prices and flags are mostly
         * Strings, so numeric work needs parsing; the Object fields accept any value type and need
         * a cast or instanceof check before use.
         */
        public static class GoodsBean {
            private String goods_id;
            private String cat_id;
            private String goods_name;
            private String goods_number;
            /**
             * market_price, shop_price, promote_price, rank_price and final_price are all separate
             * Strings; nothing in this class derives one from another.
             */
            private String market_price;
            private String shop_price;
            /**
             * warn_number and goods_number are Strings; compare them only after parsing to
             * numbers.
             */
            private String warn_number;
            private String supplier_id;
            /**
             * give_integral is text as well; no numeric type is enforced.
             */
            private String give_integral;
            /**
             * is_promote is text, so it must be compared as a string, not tested as a boolean.
             */
            private String is_promote;
            /**
             * Promotion start and end are Strings, while the seckill dates below are longs, so the
             * two kinds of period need different handling.
             */
            private String promote_start_date;
            private String promote_end_date;
            private String promote_price;
            private String measure_unit;
            /**
             * Object-typed: whatever value is assigned comes back unchanged, with no conversion to
             * a number or string.
             */
            private Object brand_id;
            private String goods_thumb;
            /**
             * goods_brand and bonus_money are also raw Objects.
             */
            private Object goods_brand;
            private Object bonus_money;
            /**
             * Stored as an int; defaults to 0 when not set.
             */
            private int comment_rank;
            private String rank_price;
            /**
             * Separate from shop_price; no formatting of shop_price happens in this class.
             */
            private String shop_price_formated;
            private Object promote_price_org;
            private String goods_weight;
            private String add_time;
            /**
             * The only time value kept as int; widen it to long before mixing it with time or the
             * seckill dates.
             */
            private int gmt_end_time;
            private String final_price;
            /**
             * A plain String with no fixed set of values in this class.
             */
            private String leixin;
            private long time;//接受服务器时间
            /**
             * Seckill start and end are long like time, and each defaults to 0 when not set, so a
             * 0 can mean missing.
             */
            private long seckill_start_date;
            private long seckill_end_date;
            /**
             * Seckill quantity and price are Strings, unlike the long dates above.
             */
            private String seckill_num;
            private String seckill_price;

            public long getSeckill_start_date() {
                return seckill_start_date;
            }

            public void setSeckill_start_date(long seckill_start_date) {
                this.seckill_start_date = seckill_start_date;
            }

            public long getSeckill_end_date() {
                return seckill_end_date;
            }

            public void setSeckill_end_date(long seckill_end_date) {
                this.seckill_end_date = seckill_end_date;
            }

            public String getSeckill_num() {
                return seckill_num;
            }

            public void setSeckill_num(String seckill_num) {
                this.seckill_num = seckill_num;
            }

            public String getSeckill_price() {
                return seckill_price;
            }

            public void setSeckill_price(String seckill_price) {
                this.seckill_price = seckill_price;
            }

            public long getTime() {
                return time;
            }

            /**
             * Stores the value unchanged; no check against the seckill dates.
             */
            public void setTime(long time) {
                this.time = time;
            }

            /**
             * goods_id is a String, so ids compare with equals, not ==.
             */
            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }


            public String getCat_id() {
                return cat_id;
            }

            public void setCat_id(String cat_id) {
                this.cat_id = cat_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getWarn_number() {
                return warn_number;
            }

            public void setWarn_number(String warn_number) {
                this.warn_number = warn_number;
            }

            public String getSupplier_id() {
                return supplier_id;
            }

            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
            }

            public String getGive_integral() {
                return give_integral;
            }

            public void setGive_integral(String give_integral) {
                this.give_integral = give_integral;
            }

            public String getIs_promote() {
                return is_promote;
            }

            public void setIs_promote(String is_promote) {
                this.is_promote = is_promote;
            }

            public String getPromote_start_date() {
                return promote_start_date;
            }

            public void setPromote_start_date(String promote_start_date) {
                this.promote_start_date = promote_start_date;
            }

            public String getPromote_end_date() {
                return promote_end_date;
            }

            public void setPromote_end_date(String promote_end_date) {
                this.promote_end_date = promote_end_date;
            }

            public String getPromote_price() {
                return promote_price;
            }

            public void setPromote_price(String promote_price) {
                this.promote_price = promote_price;
            }

            public String getMeasure_unit() {
                return measure_unit;
            }

            public void setMeasure_unit(String measure_unit) {
                this.measure_unit = measure_unit;
            }

            /**
             * Returns the raw Object; callers must check its runtime type before casting.
             */
            public Object getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(Object brand_id) {
                this.brand_id = brand_id;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }

            public Object getGoods_brand() {
                return goods_brand;
            }

            public void setGoods_brand(Object goods_brand) {
                this.goods_brand = goods_brand;
            }

            public Object getBonus_money() {
                return bonus_money;
            }

            public void setBonus_money(Object bonus_money) {
                this.bonus_money = bonus_money;
            }


            public int getComment_rank() {
                return comment_rank;
            }

            public void setComment_rank(int comment_rank) {
                this.comment_rank = comment_rank;
            }

            public String getRank_price() {
                return rank_price;
            }

            public void setRank_price(String rank_price) {
                this.rank_price = rank_price;
            }

            public String getShop_price_formated() {
                return shop_price_formated;
            }

            public void setShop_price_formated(String shop_price_formated) {
                this.shop_price_formated = shop_price_formated;
            }

            /**
             * Raw Object as well, distinct from the String promote_price.
             */
            public Object getPromote_price_org() {
                return promote_price_org;
            }

            public void setPromote_price_org(Object promote_price_org) {
                this.promote_price_org = promote_price_org;
            }

            public String getGoods_weight() {
                return goods_weight;
            }

            public void setGoods_weight(String goods_weight) {
                this.goods_weight = goods_weight;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            /**
             * Returns the int as stored; no conversion to the long values used elsewhere.
             */
            public int getGmt_end_time() {
                return gmt_end_time;
            }

            public void setGmt_end_time(int gmt_end_time) {
                this.gmt_end_time = gmt_end_time;
            }

            public String getFinal_price() {
                return final_price;
            }

            public void setFinal_price(String final_price) {
                this.final_price = final_price;
            }

            public String getLeixin() {
                return leixin;
            }

            public void setLeixin(String leixin) {
                this.leixin = leixin;
            }
        }


        /**
         * Shop summary: zonghe is an int while c_rank, serv_rank, shipp_rank, goods_num and
         * fensi_count are Strings.
         */
        public static class DianPu {
            /**
             * Separate from GoodsBean's supplier_id; this class does not check that the two match.
             */
            private String supplier_id;
            private String shop_name;
            private String shop_logo;
            /**
             * Defaults to 0 when not set, so an absent value reads the same as a real zero.
             */
            private int zonghe;
            private String goods_num;
            private String fensi_count;
            /**
             * The three rank values are text; parse before comparing or averaging.
             */
            private String c_rank;
            private String serv_rank;
            private String shipp_rank;

            public String getSupplier_id() {
                return supplier_id;
            }

            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }


            public String getShop_logo() {
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }

            public String getC_rank() {
                return c_rank;
            }

            public void setC_rank(String c_rank) {
                this.c_rank = c_rank;
            }

            public String getServ_rank() {
                return serv_rank;
            }

            public void setServ_rank(String serv_rank) {
                this.serv_rank = serv_rank;
            }

            public String getShipp_rank() {
                return shipp_rank;
            }

            public void setShipp_rank(String shipp_rank) {
                this.shipp_rank = shipp_rank;
            }

            public int getZonghe() {
                return zonghe;
            }

            public void setZonghe(int zonghe) {
                this.zonghe = zonghe;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getFensi_count() {
                return fensi_count;
            }

            public void setFensi_count(String fensi_count) {
                this.fensi_count = fensi_count;
            }
        }
    }
}
