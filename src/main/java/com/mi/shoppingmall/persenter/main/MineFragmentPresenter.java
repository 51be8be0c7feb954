/*
 * Empty presenter contract for the mine fragment; it declares no operations.
 */
package com.mi.shoppingmall.persenter.main;

public interface MineFragmentPresenter {
}
