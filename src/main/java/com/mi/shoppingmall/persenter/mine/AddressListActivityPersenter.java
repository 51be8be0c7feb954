/*
 * Empty presenter contract for the address list screen; it declares no operations.
 */
package com.mi.shoppingmall.persenter.mine;

public interface AddressListActivityPersenter {
}
