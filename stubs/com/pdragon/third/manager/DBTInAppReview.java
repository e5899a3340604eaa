// Stand-in for Google Play's in-app review module (Play services are not here): logs the review request.
package com.pdragon.third.manager;

import android.util.Log;

public class DBTInAppReview {
    public static void reviewToGooglePlay() { Log.i("InAppReviewStandIn", "reviewToGooglePlay"); }
}
