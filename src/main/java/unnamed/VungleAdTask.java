/*
 * Base for Vungle tasks. canLoad succeeds only if a class named by a decoded string can be loaded,
 * and it logs the reason otherwise. runWhenReady initializes the SDK with the request's app id and
 * application context when it is not yet initialized, and any initialization error becomes a load
 * failure.
 */
package unnamed;

import com.zennemex.main.utils.StringDecoder;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public abstract class VungleAdTask extends AdLoadTask {
    @Override
    protected boolean canLoad() {
        try {
            // Catches Throwable, so linkage errors as well as a missing class make canLoad return
            // false.
            Class.forName(StringDecoder.decode(""));
            return true;
        } catch (Throwable cnf) {
            logDebug(StringDecoder.decode("")
                    + cnf.getMessage());
        }
        return false;
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    protected void runWhenReady(final Runnable runnable) {
        if (Vungle.isInitialized()) {
            // When already initialized, the base path is used, with onPrepare and the background
            // executor.
            super.runWhenReady(runnable);
        } else {
            Vungle.init(request.getAppId(), request.getAppContext().getApplicationContext(), new InitCallback() {

                @Override
                public void onSuccess() {
                    // After initialization the runnable runs directly on the thread Vungle calls
                    // back on, without onPrepare, which is empty in this class.
                    runnable.run();
                }

                @Override
                public void onError(VungleException e) {
                    // The failure message carries the exception code and localized message when an
                    // exception is given.
                    VungleAdTask.this.onLoadFailed(StringDecoder.decode("")
                            + (e != null ? e.getExceptionCode() + StringDecoder.decode("") + e.getLocalizedMessage() : StringDecoder.decode("")));
                }


                @Override
                public void onAutoCacheAdAvailable(String placementId) {

                }
            });
        }
    }
}
