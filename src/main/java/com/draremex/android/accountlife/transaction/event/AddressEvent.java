package com.draremex.android.accountlife.transaction.event;

/**
 * 用于记录地址
 *
 */
public enum AddressEvent {

    /** 添加地址成功*/
    ADD_ADDRESS_SUCCESS;

}
