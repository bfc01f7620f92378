package com.draremex.android.accountlife.transaction.core;

public class TransactionStarter {
}
