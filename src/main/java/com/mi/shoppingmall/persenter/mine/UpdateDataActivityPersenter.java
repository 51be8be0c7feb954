/*
 * Empty presenter contract for the update data screen; it declares no operations.
 */
package com.mi.shoppingmall.persenter.mine;

public interface UpdateDataActivityPersenter {
}
