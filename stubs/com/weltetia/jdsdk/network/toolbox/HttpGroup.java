// Host stand-in: the host's request queue. Each request runs on a worker thread against LocalPortal,
// with a local cache per md5 key; the listener is called on that thread.
package com.weltetia.jdsdk.network.toolbox;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpGroup {
    /** One daemon worker for every group, so requests run in the order they were added. */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "HttpGroup");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static String cookie = "";

    /** Answers stored per md5 key, with their store time and lifetime. */
    private final Map<String, CacheEntry> cache = new ConcurrentHashMap<>();

    public interface OnCommonListener {
        void onEnd(HttpResponse response);

        void onError(HttpError error);

        void onReady(HttpSettingParams params);
    }

    public interface HttpSettingParams {
    }

    public static String getCookie() {
        return cookie;
    }

    public void add(final HttpSetting setting) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                request(setting);
            }
        });
    }

    /** True when the key has no stored answer or its answer is older than its cache time. */
    public boolean isCacheExpired(String md5) {
        CacheEntry entry = md5 == null ? null : cache.get(md5);
        return entry == null || SystemClock.elapsedRealtime() - entry.storedAt > entry.cacheTime;
    }

    private void request(HttpSetting setting) {
        String answer = null;
        String failure = null;
        if (setting.cacheMode == 0 && !isCacheExpired(setting.md5)) {
            answer = cache.get(setting.md5).json;
        } else {
            try {
                answer = LocalPortal.answer(setting);
                failure = "the portal refused " + setting.functionId;
            } catch (Exception e) {
                failure = e.toString();
            }
            if (answer != null && setting.localFileCache && setting.md5 != null) {
                cache.put(setting.md5, new CacheEntry(answer, setting.localFileCacheTime));
            }
        }
        OnCommonListener listener = setting.listener;
        if (listener == null) {
            return;
        }
        if (answer == null) {
            listener.onError(new HttpError(failure));
        } else {
            listener.onEnd(new HttpResponse(answer));
        }
    }

    private static final class CacheEntry {
        final String json;
        final long cacheTime;
        final long storedAt = SystemClock.elapsedRealtime();

        CacheEntry(String json, long cacheTime) {
            this.json = json;
            this.cacheTime = cacheTime;
        }
    }
}
