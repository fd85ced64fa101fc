/*
 * Feeds each promotions result, with the fragment, into the page's static handler. An onError
 * becomes a type-0 result carrying the throwable and the page's loadedCid, so the handler sees a
 * failure in the same shape as data.
 */
package com.jd.lib.category.rightlist;

import com.jd.lib.category.core.model.RxResponseData;

import rx.Subscriber;

/**
 * Hands each promotions result to the page on the main thread.
 */
final class PromotionSubscriber extends Subscriber<RxResponseData> {
    private final RightListFragment fragment;

    PromotionSubscriber(RightListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(RxResponseData data) {
        RightListFragment.handlePromotionResponse(fragment, data);
    }

    @Override
    public void onError(Throwable e) {
        RightListFragment.handlePromotionResponse(fragment, new RxResponseData(0, e, fragment.loadedCid));
    }

    @Override
    public void onCompleted() {
    }
}
