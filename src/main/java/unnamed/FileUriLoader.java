/*
 * Lets Glide turn a MediaStore content Uri into a local File. The Factory builds a loader per
 * Glide registry, and each load gets a fetcher that synchronously queries the content resolver for
 * the single DATA column and hands back the path as a File. Caching is keyed on the Uri alone.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * An {@link ModelLoader} that decodes {@link Uri}s for the {@link MediaStore} into {@link File}s.
 */
public final class FileUriLoader implements ModelLoader<Uri, File> {
  private final Context context;

  public FileUriLoader(Context context) {
    this.context = context;
  }

  @Override
  public LoadData<File> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull Options options) {
    // Width, height and options are ignored, so every size of the same Uri shares one cache key
    // and one lookup.
    return new LoadData<>(new UriKey(uri), new FilePathFetcher(context, uri));
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return MediaUriUtils.isMediaStoreUri(uri);
  }

  /**
   * The default factory for {@link FileUriLoader}.
   */
  public static final class Factory implements ModelLoaderFactory<Uri, File> {
    private final Context context;

    public Factory(Context context) {
      this.context = context;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, File> build(MultiModelLoaderFactory multiFactory) {
      return new FileUriLoader(context);
    }
  }

  private static class FilePathFetcher implements DataFetcher<File> {
    /**
     * Only the DATA column is fetched; loadData reads it by name.
     */
    private static final String[] PROJECTION = { MediaStore.Images.Media.DATA };
    private final Context context;
    private final Uri uri;

    FilePathFetcher(Context context, Uri uri) {
      this.context = context;
      this.uri = uri;
    }

    @Override
    public void loadData(@NonNull Priority priority,
        @NonNull DataCallback<? super File> callback) {
      // The query runs on the calling thread, and the result may be null, for example when no
      // provider matches the Uri.
      Cursor cursor =
          context.getContentResolver().query(uri, PROJECTION, null /*selection*/, null /*selectionArgs*/,
              null /*sortOrder*/);

      String filePath = null;
      if (cursor != null) {
        try {
          // Only the first row is read, and an empty cursor leaves filePath null. If the column is
          // missing, the exception leaves loadData, but the finally block still closes the cursor.
          if (cursor.moveToFirst()) {
            filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
          }
        } finally {
          cursor.close();
        }
      }

      // A null or empty path is reported as a FileNotFoundException that carries the Uri, rather
      // than as a File with no name.
      if (TextUtils.isEmpty(filePath)) {
        callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
      } else {
        callback.onDataReady(new File(filePath));
      }
    }

    /**
     * Nothing needs releasing here because the cursor is already closed inside loadData.
     */
    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public Class<File> getDataClass() {
      return File.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }
}
