/*
 * Empty presenter contract for the class fragment; it declares no operations.
 */
package com.mi.shoppingmall.persenter.main;

public interface ClassFragmentPresenter {
}
