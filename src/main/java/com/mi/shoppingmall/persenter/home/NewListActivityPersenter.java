/*
 * Empty presenter contract for the news list screen; it declares no operations.
 */
package com.mi.shoppingmall.persenter.home;

public interface NewListActivityPersenter {
}
