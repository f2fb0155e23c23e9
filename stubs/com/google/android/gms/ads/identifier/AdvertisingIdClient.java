// Stand-in for the advertising-id service (Play services): one random id for the
// device, the same on every call; like the service, it refuses the main thread.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.os.Looper;

import java.util.UUID;

public class AdvertisingIdClient {
    private static final String id = UUID.randomUUID().toString();

    public static Info getAdvertisingIdInfo(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("not on the main thread");
        }
        return new Info();
    }

    public static class Info {
        public String getId() {
            return id;
        }
    }
}
