/*
 * Exposes the File given at construction as a DataFetcher resource: get returns that same object,
 * the size is fixed at one, and release frees nothing.
 */
package app.filefetch;

import app.checks.ViewBindings;
import app.resource.DataFetcher;

import java.io.File;

public final class FileDataFetcher implements DataFetcher {
    public final Object file;

    public FileDataFetcher(File file) {
        ViewBindings.checkNotNull(file);
        this.file = file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final void release() {
    }

    @Override
    public final Class<File> getResourceClass() {
        // Reports the runtime class of the stored file object.
        return (Class<File>) this.file.getClass();
    }

    @Override
    public final Object get() {
        return this.file;
    }
}
