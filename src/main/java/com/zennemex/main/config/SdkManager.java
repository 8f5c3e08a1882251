package com.zennemex.main.config;

import android.content.Context;

import com.zennemex.main.utils.ConfigStore;

import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.BaseConfigItem;
import unnamed.ConfigListener;
import unnamed.ConfigResponseHandler;
import unnamed.RemoteConfigManager;
import unnamed.ServerTimeClock;

/** What the game and the ad code ask of the remote config and the server clock. */
public class SdkManager {
    private static final SdkManager instance = new SdkManager();

    public interface Callback {
        void onDone();
    }

    public static SdkManager getInstance() {
        return instance;
    }

    public void registerNamedListener(String name, ConfigListener listener, boolean once) {
        RemoteConfigManager.getInstance().addListenerByName(name, listener, once);
    }

    public JSONObject getJson(String name) {
        return RemoteConfigManager.getInstance().getCachedJsonByName(name);
    }

    public int getInt(String name) {
        return RemoteConfigManager.getInstance().getSlotId(name);
    }

    /** Has the listeners of this config id hear its config again, off the main thread. */
    public void runAsync(int id) {
        ConfigResponseHandler.INSTANCE.reportCodeAsync(id);
    }

    public <T extends BaseConfigItem> T getComponentById(int id, Class<T> clazz) {
        return RemoteConfigManager.getInstance().getItem(id, clazz);
    }

    public ServerTimeClock getSessionManager() {
        return ServerTimeClock.INSTANCE;
    }

    /** The bundled config's id. */
    public String getChannelId() {
        Context context = AppContext.getContext();
        return context == null ? "" : String.valueOf(ConfigStore.getConfigId(context));
    }
}
