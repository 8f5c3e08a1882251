/*
 * Keeps one lazily created profile whose fields mirror values in a preference store. The values
 * are loaded once in the constructor and written back by the setters. String setters turn null or
 * empty input into "" and return early when the value is unchanged; otherwise they store the new
 * value, and some of them also set a dirty flag. notifyProfileListeners calls each live, weakly
 * held listener only while that flag is set, then clears it, so callers can make several setter
 * calls and notify once afterwards. getPhone and getStoredEmail prefer a value from ConfigManager
 * over the stored one.
 */
package com.zennemex.main.utils;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Persisted user profile values with change notification.
 */
public class UserProfile {

    /**
     * Setters write under these keys, while the constructor reads through its own StringDecoder
     * calls.
     */
    private static final String remoteTokenKey;
    private static final String backupTokenKey;
    private static final String emailKey;
    private static final String phoneKey;
    private static final String firstNameKey;
    private static final String lastNameKey;
    private static final String latitudeKey;
    private static final String longitudeKey;
    private static final String avatarUrlKey;
    private static final String nicknameKey;
    /**
     * getFullName compares the current email against this value, ignoring case.
     */
    public static final String placeholderEmail;
    private static final String optedInKey;
    private static final String premiumKey;
    private static final String onboardedKey;
    private static final String vipActiveKey;

    static {
        // Decoded values whose results are not kept are interleaved with the keys.
        StringDecoder.decode("");
        StringDecoder.decode("");
        remoteTokenKey = StringDecoder.decode("");
        backupTokenKey = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        emailKey = StringDecoder.decode("");
        phoneKey = StringDecoder.decode("");
        firstNameKey = StringDecoder.decode("");
        lastNameKey = StringDecoder.decode("");
        latitudeKey = StringDecoder.decode("");
        longitudeKey = StringDecoder.decode("");
        avatarUrlKey = StringDecoder.decode("");
        nicknameKey = StringDecoder.decode("");
        placeholderEmail = StringDecoder.decode("");
        StringDecoder.decode("");
        optedInKey = StringDecoder.decode("");
        premiumKey = StringDecoder.decode("");
        onboardedKey = StringDecoder.decode("");
        vipActiveKey = StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Created on the first getInstance call and then reused, whatever Context later calls pass.
     */
    private static UserProfile instance;
    private PreferenceStore prefs;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String latitude;
    private String longitude;
    private String avatarUrl;
    private String nickname;
    private boolean optedIn;
    private boolean premium;
    private boolean onboarded;
    private boolean vipActive;
    private String remoteToken;
    private String backupToken;
    private ChangeListener changeListener;
    private String userId;
    /**
     * A fresh random value for each instance; it is never stored in preferences.
     */
    private final String sessionId = UUID.randomUUID().toString();
    /**
     * Set by setters that change a value and cleared only by notifyProfileListeners after it has
     * called the listeners.
     */
    private boolean dirty;
    /**
     * Listeners are held weakly, so registering does not keep them alive. Cleared references stay
     * in the list and are skipped when listeners are called.
     */
    private List<WeakReference<ProfileListener>> profileListeners;

    private UserProfile(Context context) {
        profileListeners = new ArrayList<>();
        // The application context is used, so the long-lived singleton holds no shorter-lived
        // Context.
        prefs = PreferenceStores.get(context.getApplicationContext(), StringDecoder.decode(""));
        userId = prefs.getString(StringDecoder.decode(""), "");
        firstName = prefs.getString(StringDecoder.decode(""), "");
        // Values stored under legacy keys are moved to the current keys.
        final String legacyEmail = prefs.getString(StringDecoder.decode(""), "");
        final String legacyPhone = prefs.getString(StringDecoder.decode(""), "");
        email = prefs.getString(StringDecoder.decode(""), "");
        phone = prefs.getString(StringDecoder.decode(""), "");
        // email and phone are read just above because setEmail and setPhone call equals on these
        // fields. A legacy value is copied only when the current key is empty.
        if (TextUtils.isEmpty(email) && !TextUtils.isEmpty(legacyEmail)) {
            setEmail(legacyEmail);
        }
        if (TextUtils.isEmpty(phone) && !TextUtils.isEmpty(legacyPhone)) {
            setPhone(legacyPhone);
        }
        // The legacy key is removed whenever it held a value, even if the current key already had
        // one; in that case the legacy value is dropped.
        if (!TextUtils.isEmpty(legacyEmail)) {
            prefs.remove(StringDecoder.decode(""));
            prefs.apply();
        }
        if (!TextUtils.isEmpty(legacyPhone)) {
            prefs.remove(StringDecoder.decode(""));
            prefs.apply();
        }
        lastName = prefs.getString(StringDecoder.decode(""), "");
        latitude = prefs.getString(StringDecoder.decode(""), "");
        longitude = prefs.getString(StringDecoder.decode(""), "");
        avatarUrl = prefs.getString(StringDecoder.decode(""), "");
        nickname = prefs.getString(StringDecoder.decode(""), "");
        optedIn = prefs.getBoolean(StringDecoder.decode(""), false);
        premium = prefs.getBoolean(StringDecoder.decode(""), false);
        onboarded = prefs.getBoolean(StringDecoder.decode(""), false);
        vipActive = prefs.getBoolean(StringDecoder.decode(""), false);
        prefs.getBoolean(StringDecoder.decode(""), false);
        remoteToken = prefs.getString(StringDecoder.decode(""), "");
        backupToken = prefs.getString(StringDecoder.decode(""), "");
        // The migration setters above may have set dirty. Clearing it here means the migrated
        // values alone do not trigger a notification.
        dirty = false;
    }

    public static UserProfile getInstance(Context context) {
        if (instance != null) return instance;
        instance = new UserProfile(context);
        return instance;
    }

    /**
     * Unlike the string setters, this sets no dirty flag, so listeners are not told. The shown
     * code never sets the flag back to false.
     */
    public void activateVip() {
        vipActive = true;
        prefs.putBoolean(vipActiveKey, true);
    }

    public void notifyChangeListener() {
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Example: with phone already "", setPhone(null) becomes "" and returns early, so nothing is
     * written and dirty stays as it was.
     */
    public void setPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        }
        if (this.phone.equals(phone)) return;
        this.phone = phone;
        prefs.putString(phoneKey, phone);
        dirty = true;
    }

    /**
     * Push a profile update to all registered listeners.
     */
    public void notifyProfileListeners() {
        // With no listeners, this returns before clearing dirty, so changes made earlier are still
        // delivered after someone registers and notify is called again.
        if (profileListeners == null || profileListeners.size() == 0) {
            return;
        }

        if (!dirty) {
            return;
        }

        // Callbacks run on the caller's thread while the list is being iterated. A listener must
        // not call addProfileListener from inside onProfileChanged.
        for (WeakReference<ProfileListener> listenerRef : profileListeners) {
            ProfileListener listener = listenerRef.get();
            if (listener != null) {
                listener.onProfileChanged(this);
            }
        }
        dirty = false;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setFirstName(String firstName) {
        if (TextUtils.isEmpty(firstName)) {
            firstName = "";
        }
        if (this.firstName.equals(firstName)) return;
        this.firstName = firstName;
        prefs.putString(firstNameKey, firstName);
        dirty = true;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLongitude(String longitude) {
        if (TextUtils.isEmpty(longitude)) {
            longitude = "";
        }
        if (this.longitude.equals(longitude)) return;
        this.longitude = longitude;
        if (prefs != null) {
            prefs.putString(longitudeKey, longitude);
        }
        dirty = true;
    }

    /**
     * Whether VIP mode has already been requested.
     */
    public boolean isVipActive() {
        return vipActive;
    }

    public boolean isOptedIn() {
        return optedIn;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setChangeListener(ChangeListener listener) {
        changeListener = listener;
    }

    public void setLatitude(String latitude) {
        if (TextUtils.isEmpty(latitude)) {
            latitude = "";
        }
        if (this.latitude.equals(latitude)) return;
        this.latitude = latitude;
        prefs.putString(latitudeKey, latitude);
        dirty = true;
    }

    /**
     * Register a listener; fires onProfileChanged() right away when fireImmediately is set.
     */
    public void addProfileListener(ProfileListener listener, boolean fireImmediately) {
        if (listener == null) return;

        // Avoid duplicate registrations
        for (WeakReference<ProfileListener> ref : profileListeners) {
            // Duplicates are found with equals, checked only against listeners that are still
            // alive.
            ProfileListener existing = ref.get();
            if (existing != null && existing.equals(listener)) {
                return;
            }
        }

        profileListeners.add(new WeakReference<>(listener));
        if (fireImmediately) {
            // The immediate call ignores and keeps the dirty flag, so a later
            // notifyProfileListeners may call this listener again.
            listener.onProfileChanged(this);
        }
    }

    public void setOptedIn(boolean optedIn) {
        if (this.optedIn == optedIn) return;
        this.optedIn = optedIn;
        prefs.putBoolean(optedInKey, optedIn);
        dirty = true;
    }

    public boolean isOnboarded() {
        return onboarded;
    }

    public void activatePremium() {
        premium = true;
        prefs.putBoolean(premiumKey, true);
    }

    public String getStoredEmail() {
        // A non-empty configured value wins but does not replace the stored email.
        final String fromConfig = ConfigManager.getString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(fromConfig)) {
            return fromConfig;
        }
        return email;
    }

    public String getFullName() {
        // This reads the singleton's email, which is this object's email once getInstance has run.
        // If it equals placeholderEmail and avatarUrl is set, the avatar URL is returned in place
        // of a name.
        if (placeholderEmail.equalsIgnoreCase(instance.email)
                && !TextUtils.isEmpty(avatarUrl)) {
            return avatarUrl;
        }
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            return "";
        }
        // Only one name needs to be set. For example, firstName "Ann" with lastName "" gives "Ann"
        // followed by the separator and nothing after it.
        return firstName + StringDecoder.decode("") + lastName;
    }

    public void setLastName(String lastName) {
        if (TextUtils.isEmpty(lastName)) {
            lastName = "";
        }
        if (this.lastName.equals(lastName)) return;
        this.lastName = lastName;
        prefs.putString(lastNameKey, lastName);
        dirty = true;
    }

    public String getLastName() {
        return lastName;
    }

    public void setRemoteToken(String token) {
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        // Token changes set no dirty flag, so listeners are not told about them.
        if (this.remoteToken.equals(token)) return;
        this.remoteToken = token;
        prefs.putString(remoteTokenKey, token);
        this.remoteToken = token;
    }

    public String getPhone() {
        final String fromConfig = ConfigManager.getString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(fromConfig)) {
            return fromConfig;
        }
        return phone;
    }

    public void setAvatarUrl(String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarUrl = "";
        }
        if (this.avatarUrl.equals(avatarUrl)) return;
        this.avatarUrl = avatarUrl;
        prefs.putString(avatarUrlKey, avatarUrl);
    }

    /**
     * Prefer backup token when available; otherwise fall back to primary token.
     */
    public String getPreferredToken() {
        // With backupToken "b" and remoteToken "r" this returns "b". With backupToken "" it
        // returns "r", and with both empty it returns "".
        if (!TextUtils.isEmpty(backupToken)) return backupToken;
        if (!TextUtils.isEmpty(remoteToken)) return remoteToken;
        return "";
    }

    public void setNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            nickname = "";
        }
        if (this.nickname.equals(nickname)) return;
        this.nickname = nickname;
        prefs.putString(nicknameKey, nickname);
    }

    public String getNickname() {
        return nickname;
    }

    public void setEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            email = "";
        }
        if (this.email.equals(email)) return;
        this.email = email;
        prefs.putString(emailKey, email);
        dirty = true;
    }

    /**
     * Joins latitude and longitude, or returns an empty string when both are empty.
     */
    public String getLocation() {
        if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)) {
            return "";
        }
        // The separator comes from StringDecoder. It is included even when only one coordinate is
        // set.
        return latitude + StringDecoder.decode("") + longitude;
    }

    public void setBackupToken(String backupToken) {
        if (TextUtils.isEmpty(backupToken)) {
            backupToken = "";
        }
        if (this.backupToken.equals(backupToken)) return;
        this.backupToken = backupToken;
        prefs.putString(backupTokenKey, backupToken);
    }

    public boolean isPremium() {
        return premium;
    }

    /**
     * Persisted at once. No setter in this class clears it.
     */
    public void markOnboarded() {
        onboarded = true;
        prefs.putBoolean(onboardedKey, true);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public interface ChangeListener {
        void onChanged();
    }

    public interface ProfileListener {
        void onProfileChanged(UserProfile profile);
    }
}
