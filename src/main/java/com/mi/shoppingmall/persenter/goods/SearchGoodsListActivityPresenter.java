/*
 * Empty presenter contract for the search goods list screen; it declares no operations.
 */
package com.mi.shoppingmall.persenter.goods;

public interface SearchGoodsListActivityPresenter {
}
