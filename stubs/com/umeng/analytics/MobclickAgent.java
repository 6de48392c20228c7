// Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent: keeps the page collection mode the app sets.
package com.umeng.analytics;

public final class MobclickAgent {
    private static PageMode pageMode;

    public enum PageMode { MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
