package com.fenravan.util;

/** The store's answer to a billing request. */
public enum ResponseCode {
	RESULT_OK, RESULT_USER_CANCELED
}
