/*
 * Tests the image loaders as a host would drive them, under Robolectric, by registering factories
 * in a MultiModelLoaderFactory and building loaders from it. The fetch helper stands in for the
 * host's loading step: it starts a fetcher and keeps what its callback hands back. Echo is
 * registered as the downstream factory, so a test can read which model an upstream loader passed
 * on. Two tests fetch real data (an asset stream and a resource URI). The other two only build
 * load data and then check Echo's recorded model.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class HostedGlideLoaderTest {
    /**
     * The Robolectric application context; its assets must hold hosted/hello.txt whose trimmed
     * text is "hello asset".
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One empty Options instance is shared by every call; no loader here is given any option
     * value.
     */
    private final Options options = new Options();

    /** The host's part: runs a fetcher and keeps what it delivers. */
    private static <T> Object[] fetch(DataFetcher<T> fetcher) {
        // Slot 0 gets the data and slot 1 the exception; a slot whose callback never fires stays
        // null. The array is returned as soon as loadData returns, so it only holds a result if
        // the fetcher calls back before returning; a later callback would leave both slots null.
        Object[] result = new Object[2];
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<T>() {
            @Override
            public void onDataReady(T data) {
                result[0] = data;
            }

            @Override
            public void onLoadFailed(Exception e) {
                result[1] = e;
            }
        });
        return result;
    }

    /** A downstream loader that keeps the model it is given and takes those with the scheme. */
    private static final class Echo<M> implements ModelLoaderFactory<M, InputStream> {
        final String scheme;
        /**
         * Set by every buildLoadData, so it holds only the latest model an upstream loader handed
         * down.
         */
        M lastModel;

        Echo(String scheme) {
            this.scheme = scheme;
        }

        @Override
        public ModelLoader<M, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ModelLoader<M, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(M model, int w, int h, Options o) {
                    lastModel = model;
                    // The fetcher is built from nulls and none of these tests ever runs it; only
                    // the recorded model matters.
                    return new LoadData<>(new UriKey(model), new AssetStreamFetcher(null, null));
                }

                @Override
                public boolean handles(M model) {
                    return model.toString().startsWith(scheme);
                }
            };
        }
    }

    @Test
    public void assetLoaderOpensAFileUnderTheAppsAssets() throws Exception {
        MultiModelLoaderFactory registry = new MultiModelLoaderFactory();
        registry.append(Uri.class, InputStream.class, new AssetUriLoader.AssetStreamFactory(context.getAssets()));
        ModelLoader<Uri, InputStream> loader = registry.build(Uri.class, InputStream.class);

        Uri uri = Uri.parse("file:///android_asset/hosted/hello.txt");
        assertTrue(loader.handles(uri));
        assertFalse(loader.handles(Uri.parse("file:///sdcard/hello.txt")));
        DataFetcher<InputStream> fetcher = loader.buildLoadData(uri, 10, 10, options).fetcher;
        InputStream in = (InputStream) fetch(fetcher)[0];
        // The file may end with a newline, so the text is trimmed before comparing.
        assertEquals("hello asset", new String(in.readAllBytes(), "UTF-8").trim());
        // Called once the stream has been read, as a Glide host calls cleanup after using the
        // data.
        fetcher.cleanup();

        // A missing asset takes the failure path: no data, and a FileNotFoundException in slot 1.
        Object[] missing = fetch(loader.buildLoadData(
                Uri.parse("file:///android_asset/hosted/none.txt"), 10, 10, options).fetcher);
        assertNull(missing[0]);
        assertTrue(missing[1] instanceof FileNotFoundException);
    }

    @Test
    public void resourceLoaderMapsAnIdToItsAndroidResourceUri() {
        Resources resources = context.getResources();
        // Built from an empty registry, because turning an id into a URI needs no downstream
        // loader.
        ModelLoader<Integer, Uri> loader =
                new ResourceUriLoader.UriFactory(resources).build(new MultiModelLoaderFactory());

        Object[] result = fetch(loader.buildLoadData(android.R.string.ok, 1, 1, options).fetcher);
        assertEquals(Uri.parse("android.resource://android/string/ok"), result[0]);
        // An id that names no resource gives no load.
        assertNull(loader.buildLoadData(0, 1, 1, options));
    }

    @Test
    public void resourceStreamsGoThroughTheUriLoaderThatHandlesTheUri() {
        MultiModelLoaderFactory registry = new MultiModelLoaderFactory();
        // Both factories are Uri to InputStream candidates. The asset loader does not claim
        // android.resource URIs, so a resource URI can only reach this Echo.
        Echo<Uri> resourceUris = new Echo<>("android.resource:");
        registry.append(Uri.class, InputStream.class, new AssetUriLoader.AssetStreamFactory(context.getAssets()));
        registry.append(Uri.class, InputStream.class, resourceUris);
        registry.append(Integer.class, InputStream.class,
                new ResourceUriLoader.InputStreamFactory(context.getResources()));

        // The result is discarded; the test checks only the URI the Integer loader passed on to
        // the Uri loader.
        registry.build(Integer.class, InputStream.class).buildLoadData(android.R.string.ok, 1, 1, options);
        assertEquals(Uri.parse("android.resource://android/string/ok"), resourceUris.lastModel);
    }

    @Test
    public void urlLoadersHandAUrlToTheDownstreamLoaderTheRegistryGives() throws Exception {
        MultiModelLoaderFactory registry = new MultiModelLoaderFactory();
        // Registered as the only GlideUrl to InputStream loader, so both the Uri and URL loaders
        // must pass their models down to it.
        Echo<GlideUrl> downstream = new Echo<>("http");
        registry.append(GlideUrl.class, InputStream.class, downstream);
        registry.append(Uri.class, InputStream.class, new UriLoader.Factory());
        registry.append(URL.class, InputStream.class, new UrlStreamLoader.UrlLoaderFactory());

        ModelLoader<Uri, InputStream> uriLoader = registry.build(Uri.class, InputStream.class);
        Uri uri = Uri.parse("https://127.0.0.1/a.png?x=1");
        assertTrue(uriLoader.handles(uri));
        assertFalse(uriLoader.handles(Uri.parse("content://media/external/images/1")));
        uriLoader.buildLoadData(uri, 5, 5, options);
        assertEquals(new GlideUrl("https://127.0.0.1/a.png?x=1"), downstream.lastModel);

        ModelLoader<URL, InputStream> urlLoader = registry.build(URL.class, InputStream.class);
        URL url = new URL("http://127.0.0.1:8080/b.jpg");
        urlLoader.buildLoadData(url, 5, 5, options);
        // The URL loader's GlideUrl must convert back to a URL equal to the one given.
        assertEquals(url, downstream.lastModel.toURL());
    }
}
