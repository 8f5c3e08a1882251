/*
 * Typed int, float and boolean lookups by non-null string key.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ConfigReader {

     int getInt(@NonNull String key);

     float getFloat(@NonNull String key);

     boolean getBoolean(@NonNull String key);

}
