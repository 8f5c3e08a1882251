/*
 * Glide decoder that passes a File through unchanged as a FileResource.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileDecoder implements com.bumptech.glide.load.ResourceDecoder<File, File> {

    @Override
    public Resource<File> decode(@NonNull File model, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
        // No decoding happens: the width, height and options are ignored and the same File is
        // wrapped.
        return new FileResource(model);
    }

    @Override
    public boolean handles(@NonNull File model, @NonNull com.bumptech.glide.load.Options options) {
        // Accepts every file, so this decoder is never skipped for a File source.
        return true;
    }

}
