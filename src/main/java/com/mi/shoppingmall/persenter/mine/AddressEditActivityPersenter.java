/*
 * Empty presenter contract for the address edit screen; it declares no operations.
 */
package com.mi.shoppingmall.persenter.mine;

public interface AddressEditActivityPersenter {
}
