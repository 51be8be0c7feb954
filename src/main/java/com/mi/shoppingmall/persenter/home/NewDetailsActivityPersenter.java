/*
 * Empty presenter contract for the news details screen; it declares no operations.
 */
package com.mi.shoppingmall.persenter.home;

public interface NewDetailsActivityPersenter {
}
