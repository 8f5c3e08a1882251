/*
 * Lists ad sources as an enum and classifies each constant by its name, a source prefix plus a
 * format suffix. Name lookups fall back to unknown. The static helpers collect constants by prefix
 * or by suffix into insertion-ordered sets, in declaration order.
 */
package com.zennemex.other.style;

import java.util.LinkedHashSet;
import java.util.Set;

public enum Style {
    unknown,
    pangle_full_video,
    ironsource_full,
    ironsource_rewards_video,
    mtg_rewards_video,
    chartboost_full,
    chartboost_rewards_video,
    unity_full,
    applovin_banner;

    public String getName() {
        return name();
    }

    public short getSourceId() {
        // The id is the declaration position. Inserting or reordering constants changes the id of
        // every constant after that point.
        return (short) ordinal();
    }

    public boolean isMtg() {
        return name().startsWith("mtg_");
    }

    public boolean isIronsourceFull() {
        return this == ironsource_full;
    }

    public boolean isIronsourceRewardVideo() {
        return this == ironsource_rewards_video;
    }

    public boolean isReward() {
        return name().endsWith("_rewards_video");
    }

    public boolean isFull() {
        // The second check is needed because a name ending in "_full_video" does not end in
        // "_full".
        return name().endsWith("_full") || name().endsWith("_full_video");
    }

    public static Style getAdStyle(String name) {
        for (Style style : values()) {
            // The match is exact and case-sensitive, so null or any unmatched name gives unknown.
            if (style.name().equals(name)) {
                return style;
            }
        }
        return unknown;
    }

    public static String getBannerName(Object ad) {
        // String.valueOf turns a null ad into "null", which matches no constant, so the result is
        // unknown's name.
        return getAdStyle(String.valueOf(ad)).getName();
    }

    public static Style[] getAllFull() {
        return bySuffix(false).toArray(new Style[0]);
    }

    public static Style[] getAllReward() {
        return bySuffix(true).toArray(new Style[0]);
    }

    public static Set<Style> getAllFb() {
        return byPrefix("fb_");
    }

    public static Set<Style> getAllAdmob() {
        return byPrefix("admob_");
    }

    public static Set<Style> getAllUnity() {
        return byPrefix("unity_");
    }

    public static Set<Style> getAllApplovin() {
        return byPrefix("applovin_");
    }

    public static Set<Style> getAllMtg() {
        return byPrefix("mtg_");
    }

    private static Set<Style> byPrefix(String prefix) {
        Set<Style> styles = new LinkedHashSet<>();
        for (Style style : values()) {
            if (style.name().startsWith(prefix)) {
                styles.add(style);
            }
        }
        return styles;
    }

    /**
     * true selects reward-suffixed styles and false selects full ones. A style matching neither,
     * such as the banner or unknown, lands in neither list.
     */
    private static Set<Style> bySuffix(boolean reward) {
        Set<Style> styles = new LinkedHashSet<>();
        for (Style style : values()) {
            if (reward ? style.isReward() : style.isFull()) {
                styles.add(style);
            }
        }
        return styles;
    }
}
