/*
 * Empty presenter contract for the live fragment; it declares no operations.
 */
package com.mi.shoppingmall.persenter.main;

public interface LiveFragmentPresenter {
}
