/*
 * Empty presenter contract for the search goods screen page; it declares no operations.
 */
package com.mi.shoppingmall.persenter.goods;

public interface SearchGoodsScreenActivityPresenter {
}
