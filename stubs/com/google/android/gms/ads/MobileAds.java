/*
 * Stand-in for the Google Mobile Ads library, which no registry here serves. It holds only the
 * members the app calls and shows no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
