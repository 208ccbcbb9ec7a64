/*
 * Crash report backed by a single file, with the custom keys copied at construction. The
 * identifier is the file name up to its last dot, and remove deletes the file.
 */
package crashreport;

import android.util.Log;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * CrashReport wrapper for a single file.
 */
public class CrashReportFile implements CrashReport {

    public final File file;

    public final File[] files;

    public final Map<String, String> customKeys;

    @Override
    public String getFileName() {
        return this.file.getName();
    }

    @Override
    public void remove() {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Removing report at " + this.file.getPath(), null);
        }
        this.file.delete();
    }

    public CrashReportFile(File file, Map<String, String> customKeys) {
        this.file = file;
        this.files = new File[] {file};
        // Copied so that later changes to the caller's map don't reach this report, and
        // getCustomKeys hands out only a read-only view of the copy.
        this.customKeys = new HashMap<String, String>(customKeys);
    }

    @Override
    public Map<String, String> getCustomKeys() {
        return Collections.unmodifiableMap(this.customKeys);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public File[] getFiles() {
        return this.files;
    }

    @Override
    public String getIdentifier() {
        String filename = getFileName();
        // Example: "abc.cls" yields "abc" and "a.b.cls" yields "a.b". A name with no dot gives -1
        // here, and substring(0, -1) throws StringIndexOutOfBoundsException.
        int pos = filename.lastIndexOf('.');
        return filename.substring(0, pos);
    }

    @Override
    public File getFile() {
        return this.file;
    }
}
