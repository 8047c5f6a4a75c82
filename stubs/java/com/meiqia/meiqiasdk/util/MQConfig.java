// Plain stand-in for the Meiqia customer-chat SDK's MQConfig, written from this app's calls (no chat service behind it).
package com.meiqia.meiqiasdk.util;

public class MQConfig {
    /** Look of the chat screen's title bar: app resource ids, 0 for the default. Read by MQConversationActivity. */
    public static final class ui {
        public static int titleBackgroundResId;
        public static int backArrowIconResId;
        public static int titleTextColorResId;
    }
}
