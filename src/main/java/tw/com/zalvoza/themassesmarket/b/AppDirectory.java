/*
 * Returns a folder named showMarketApp at the root of external storage. It creates the folder with
 * mkdir when it does not exist yet.
 */
package tw.com.zalvoza.themassesmarket.b;

import android.os.Environment;

import java.io.File;

public final class AppDirectory {
    public static File getAppDirectory() {
        File appdir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "showMarketApp");
        if (!appdir.exists()) appdir.mkdir();
        return appdir;
    }
}
