/*
 * Mutable settings for one request type. RequestManager fills them from the local ad configuration
 * and then from the remote one. Most fields are public and assigned directly; only the interval
 * and concurrency setters check their range.
 */
package com.zennemex.main.request;

import android.app.Activity;
import android.content.Context;

import com.zennemex.other.style.Style;

import java.util.Set;

import unnamed.RequestCallback;
import unnamed.StyleSettings;

/** 请求场景的配置 */
public class RequestConfig {

    public String name;

    public int maxLimit;

    public Set<Style> styles;

    public Set<Style> blockedStyles;

    // 请求类型的开关
    public boolean enabled;

    public int level;

    public long startTime;
    public long endTime;

    public int priority;

    /** 并行加载最大数 */
    public int concurrency = 1;

    public int order;

    /** 请求类型设置的时间间隔 */
    public int interval;

    /**
     * Stays -1 until it is set; RequestManager sets it to the slot id.
     */
    public int sequence = -1;

    /** 设置调试 */
    public boolean debug;

    public StyleSettings styleSettings;

    public RequestCallback callback;

    public Activity activity;

    public Context context;

    public RequestConfig() {}

    /**
     * Non-positive values are ignored, so the previous interval stays. Returns this so calls can
     * be chained.
     */
    public RequestConfig interval(int interval) {
        if (interval > 0) {
            this.interval = interval;
        }
        return this;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Values below 1 are ignored and larger values are capped at 3. For example, 5 becomes 3 and 2
     * stays 2.
     */
    public void setConcurrency(int concurrency) {
        if (concurrency >= 1) {
            // 最大支持 3 个并发请求
            this.concurrency = Math.min(3, concurrency);
        }
    }
}
