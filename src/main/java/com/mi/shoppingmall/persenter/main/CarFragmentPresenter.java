/*
 * Empty presenter contract for the car fragment; it declares no operations.
 */
package com.mi.shoppingmall.persenter.main;

public interface CarFragmentPresenter {
}
