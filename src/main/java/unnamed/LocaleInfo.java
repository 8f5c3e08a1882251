/*
 * Holds a language code and, for non-default entries, the Locale it came from.
 */
package unnamed;

import java.util.Locale;

public class LocaleInfo {

    /**
     * Shared default: isDefault is true and locale stays null, so getLocale returns null.
     */
    public static final LocaleInfo DEFAULT = new LocaleInfo();
    public String language;

    public boolean isDefault;

    public Locale locale;

    public LocaleInfo() {
        this.language = TextDecoder.decode("");
        this.isDefault = true;
    }

    /**
     * The language is normalized through Locale, so "EN" is stored as "en".
     */
    public LocaleInfo(String language) {
        TextDecoder.decode("");
        this.locale = new Locale(language);
        this.language = this.locale.getLanguage();
        this.isDefault = false;
    }

    public Locale getLocale() {
        return this.locale;
    }

    public String getLanguage() {
        return this.language;
    }

    public boolean isDefault() {
        return this.isDefault;
    }
}
