/*
 * Holds no fields, so any JSON parsed into it is dropped.
 */
package com.pririzo.config;

public class BasePaymentConfig {
}
