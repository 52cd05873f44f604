/*
 * Calls a payment service accepts, each taking its request as one string.
 */
package com.pririzo.interfaces;

public interface PaymentInterface {

    void SyncNetIapProducts(String data);

    void RequestBuy(String data);

    void ShowAdDebugger();
}
