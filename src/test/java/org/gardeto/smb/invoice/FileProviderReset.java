package org.gardeto.smb.invoice;

import androidx.core.content.FileProvider;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric keeps androidx FileProvider's static path cache between tests while each test gets a
 * new data directory; clearing it lets every test's cache folder be shared as the app shares it.
 */
public final class FileProviderReset {
    private FileProviderReset() { }

    public static void reset() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
