/*
 * Parses the service's JSON config into a BasePaymentConfig that subclasses read, and supplies
 * payment operations that do nothing unless a subclass overrides them.
 */
package com.pririzo.baseservice;

import com.pririzo.config.BasePaymentConfig;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.PaymentInterface;
import com.pririzo.util.GsonLoader;

public class BasePayment extends BaseService implements PaymentInterface {
    protected BasePaymentConfig basePaymentConfig;
    @Override
    public void initServiceConfig(ServiceConfig config) {
       // Each call replaces the previous parsed config, so the field reflects only the latest
       // ServiceConfig passed in.
       basePaymentConfig = GsonLoader.getInstance().fromJson(config.getConfig(), BasePaymentConfig.class);
    }


    @Override
    public void SyncNetIapProducts(String data) {

    }

    @Override
    public void RequestBuy(String data) {

    }

    @Override
    public void ShowAdDebugger() {

    }
}
