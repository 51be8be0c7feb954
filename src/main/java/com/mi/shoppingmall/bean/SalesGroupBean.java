package com.mi.shoppingmall.bean;

/**
 * @描述 团购活动 待定
 */
public class SalesGroupBean extends BaseBean {
}
