/*
 * Wraps the asynchronous promotions request as an Observable source. On subscription it sets a
 * listener on the HTTP setting and queues the setting in the host activity's async pool. The
 * listener emits exactly one RxResponseData, which carries the cid the request was built for, and
 * then completes.
 */
package com.jd.lib.category.rightlist;

import com.jd.lib.category.core.model.RxResponseData;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import rx.Observable;
import rx.Subscriber;

/**
 * Sends the promotions request of loadPromotions and emits its result: type 1 with the response,
 * or type 0 on failure.
 */
final class PromotionRequestFunc implements Observable.OnSubscribe<RxResponseData> {
    private final RightListFragment fragment;
    private final HttpSetting httpSetting;
    private final String cid;

    PromotionRequestFunc(RightListFragment fragment, HttpSetting httpSetting, String cid) {
        this.fragment = fragment;
        this.httpSetting = httpSetting;
        this.cid = cid;
    }

    @Override
    public void call(final Subscriber<? super RxResponseData> subscriber) {
        // Set before the request is queued so no result can arrive without a listener.
        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse response) {
                subscriber.onNext(new RxResponseData(1, response, cid));
                subscriber.onCompleted();
            }

            @Override
            public void onError(HttpError error) {
                // Failures go out through onNext as type 0, not onError, so the stream always
                // completes normally.
                subscriber.onNext(new RxResponseData(0, error, cid));
                subscriber.onCompleted();
            }

            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }
        });
        // Needs the fragment's activity to be present when subscribed.
        fragment.thisActivity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
