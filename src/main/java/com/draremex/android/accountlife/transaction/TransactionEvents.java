package com.draremex.android.accountlife.transaction;

public class TransactionEvents {
}
