package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/** A File handed on as it is, as a Glide resource. */
public class FileResource extends SimpleResource<File> {
    public FileResource(@NonNull File file) {
        super(file);
    }
}
