// Host stand-in: the host's analytics. Nothing is sent; each call is kept in EVENTS for tests.
package com.weltetia.jdsdk.mta;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class JDMtaUtils {
    /** Every analytics call, in order. */
    public static final List<Event> EVENTS = new CopyOnWriteArrayList<>();

    /** One analytics call: its method, its event id (null for sendPagePv) and every argument after the context, as text. */
    public static final class Event {
        public final String method;
        public final String eventId;
        public final List<String> args;

        Event(String method, String eventId, Object... args) {
            this.method = method;
            this.eventId = eventId;
            List<String> texts = new ArrayList<>();
            for (Object arg : args) {
                texts.add(String.valueOf(arg));
            }
            this.args = Collections.unmodifiableList(texts);
        }

        @Override
        public String toString() {
            return method + " " + eventId + " " + args;
        }
    }

    private static void record(String method, String eventId, Object... args) {
        EVENTS.add(new Event(method, eventId, args));
    }

    public static void sendPagePv(Context context, String pageName, String param, String pageId, String shopId) {
        record("sendPagePv", null, pageName, param, pageId, shopId);
    }

    public static void sendExposureData(Context context, String className, String pageId, String srcType, String eventId,
                                        String param, String a, String testId, String abValue) {
        record("sendExposureData", eventId, className, pageId, srcType, eventId, param, a, testId, abValue);
    }

    public static void sendCommonData(Context context, String eventId, String a, String b, Object page, String d, String e,
                                      String f) {
        record("sendCommonData", eventId, eventId, a, b, page, d, e, f);
    }

    public static void sendCommonData(Context context, String eventId, String a, String b, Object page, String d, String e,
                                      String f, String pageId) {
        record("sendCommonData", eventId, eventId, a, b, page, d, e, f, pageId);
    }

    public static void sendCommonData(Context context, String eventId, String a, String b, Object page, String d, String e,
                                      String f, String pageId, String h) {
        record("sendCommonData", eventId, eventId, a, b, page, d, e, f, pageId, h);
    }

    public static void onClickWithPageId(Context context, String eventId, String className, String b, String pageId) {
        record("onClickWithPageId", eventId, eventId, className, b, pageId);
    }

    public static void onClickWithPageId(Context context, String eventId, String className, String b, String c, String pageId) {
        record("onClickWithPageId", eventId, eventId, className, b, c, pageId);
    }

    public static void sendCommonDataWithExt(Context context, String eventId, String a, String b, Object page, String d,
                                             String e, String f, String pageId, Map<String, String> ext) {
        record("sendCommonDataWithExt", eventId, eventId, a, b, page, d, e, f, pageId, ext);
    }

    public static void sendExposureDataWithExt(Context context, String eventId, String a, String pageId, String className, String d,
                                               String extJson, String f, String g, String h, Map<String, String> ext) {
        record("sendExposureDataWithExt", eventId, eventId, a, pageId, className, d, extJson, f, g, h, ext);
    }

    public static void sendClickDataWithExt(Context context, String eventId, String a, String b, String pageId, String className,
                                            String e, String f, String extJson, String h, String i, String j, String k,
                                            Map<String, String> ext) {
        record("sendClickDataWithExt", eventId, eventId, a, b, pageId, className, e, f, extJson, h, i, j, k, ext);

    }

    /** The stand-in does not encrypt: the name comes back as given. */
    public static String getEncryptLoginUserName(String name) {
        return name;
    }
}
