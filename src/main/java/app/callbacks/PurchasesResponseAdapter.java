/*
 * Purchases-query listener for the billing library. It passes the BillingResult and purchase list,
 * together with the stored jh and completion callback, to jh.b when kind is 0 and to jh.a
 * otherwise.
 */
package app.callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.jh;

import functions.Callback1;

import java.util.List;

public final class PurchasesResponseAdapter implements PurchasesResponseListener {
    public final Callback1 onComplete;
    public final int kind;
    public final jh client;

    /**
     * Unlike most adapters in this package, kind comes first in the argument list here.
     */
    public PurchasesResponseAdapter(int i, jh client, Callback1 callback1) {
        this.kind = i;
        this.client = client;
        this.onComplete = callback1;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        if (this.kind != 0) {
            jh.a(this.client, this.onComplete, billingResult, list);
        } else {
            jh.b(this.client, this.onComplete, billingResult, list);
        }
    }
}
