// Stand-in for Play services' advertising-id client (Play services are not here): one random id for the process.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public class AdvertisingIdClient {
    private static final Info info = new Info();

    /**
     * Returns the same random id for the whole process, unlike Play services, which gives the
     * device's advertising id.
     */
    public static Info getAdvertisingIdInfo(Context ctx) {
        return info;
    }

    public static class Info {
        private final String id = UUID.randomUUID().toString();

        public String getId() {
            return id;
        }
    }
}
