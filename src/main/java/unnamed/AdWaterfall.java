/*
 * Fans ad lifecycle events (shown, loaded, clicked, closed, result, ad-result, reward) out to
 * registered AdCallback listeners. Each post method hands the matching private dispatch method to
 * CallbackExecutor, so listeners are only invoked from tasks run there. Callbacks sit in two
 * lists. Ready ones stay registered across events. Pending ones are dropped once a closed, result
 * or ad-result event has been delivered. Every delivery is logged through the shared AdContext.
 */
package unnamed;

import com.zennemex.main.business.Extras;

import java.util.ArrayList;
import java.util.List;

public class AdWaterfall {
    /**
     * Callbacks kept across events; in this class only addItem adds to it and nothing removes from
     * it.
     */
    private List<AdCallback> readyItems = new ArrayList<>();
    /**
     * One-shot callbacks: emptied after closed, result and ad-result delivery and by clearAll or
     * clearPending.
     */
    private List<AdCallback> pendingItems = new ArrayList<>();
    AdContext adContext;

    AdWaterfall(AdContext adContext){
        this.adContext = adContext;
    }

    private void dispatchShown(final AdData adData) {
        // Iterating an array snapshot means a callback that calls addItem or clearPending while
        // being notified cannot break the loop with a ConcurrentModificationException; ready
        // callbacks are always notified before pending ones.
        for (Object o : this.readyItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onShown(adData);
        }
        for (Object o : this.pendingItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onShown(adData);
        }
    }
    private void dispatchLoaded(final AdData adData) {
        for (Object o : this.readyItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onLoaded(adData);
        }

        for (Object o : this.pendingItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onLoaded(adData);
        }
    }
    private void dispatchClicked(final AdData data) {
        for (Object o : this.readyItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onClicked(data);
        }

        for (Object o : this.pendingItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onClicked(data);
        }
    }
    /**
     * Ready and pending callbacks both get onClosed, then the pending list is emptied so those
     * one-shot callbacks see no later event.
     */
    private void dispatchClosed(final AdData adData){
        // Interstitials may report a reward event when the config asks for it
        if (adData.isInterstitial()) {
            if(this.adContext.getConfig().adConfig.rewardOnInterstitial) {
                // The reward is queued through postReward rather than dispatchReward, so it
                // reaches listeners through CallbackExecutor like every other event.
                this.postReward(adData, new RewardEvent());
            }
        }
        for (Object o : this.readyItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onClosed(adData);
        }

        for (Object o : this.pendingItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onClosed(adData);
        }

        this.pendingItems.clear();
    }

    private void dispatchResult(final AdResult result) {
        for (Object o : this.readyItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onResult(result);
        }

        for (Object o : this.pendingItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onResult(result);
        }

        this.pendingItems.clear();
    }

    private void dispatchAdResult(final AdData adData, final AdResult result) {
        for (Object o : this.readyItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onAdResult(adData, result);
        }

        for (Object o : this.pendingItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onAdResult(adData, result);
        }

        this.pendingItems.clear();
    }

    private void dispatchReward(final AdData adData, final RewardEvent event) {
        for (Object o : this.readyItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onReward(adData, event);
        }

        for (Object o : this.pendingItems.toArray()) {
            ((AdCallback)o).onReward(adData, event);
            this.adContext.log(Extras.of("") + o.toString());
        }
    }

    /**
     * Each post method captures its arguments in an anonymous Runnable and defers the matching
     * dispatch to CallbackExecutor; calling a dispatch method directly would bypass that executor.
     */
    void postShown(final AdData adData) {
        CallbackExecutor.execute(new Runnable() {
            public void run() {
                AdWaterfall.this.dispatchShown(adData);
            }
        });
    }
    public void postLoaded(final AdData adData) {
        CallbackExecutor.execute(new Runnable() {
            public void run() {
                AdWaterfall.this.dispatchLoaded(adData);
            }
        });
    }
    void postClicked(final AdData adData) {
        CallbackExecutor.execute(new Runnable() {
            public void run() {
                AdWaterfall.this.dispatchClicked(adData);
            }
        });
    }
    void postClosed(final AdData adData) {
        CallbackExecutor.execute(new Runnable() {
            public void run() {
                AdWaterfall.this.dispatchClosed(adData);
            }
        });
    }

    void postResult(final AdResult result){
        CallbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dispatchResult(result);
            }
        });

    }
    void postAdResult(final AdData adData, final AdResult result){
        CallbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dispatchAdResult(adData,result);
            }
        });

    }
    /**
     * Only pending callbacks are dropped, so ready callbacks keep getting events; clearPending
     * does the same without the log line.
     */
    void clearAll() {
        adContext.log(Extras.of(""));
        pendingItems.clear();
    }

    public void clearPending(){
        pendingItems.clear();
    }
    void postReward(final AdData adData, final RewardEvent event) {
        CallbackExecutor.execute(new Runnable() {
            public void run() {
                AdWaterfall.this.dispatchReward(adData, event);
            }
        });
    }

    // Moves the callback out of the pending list into the ready list
    public void addItem(AdCallback callback) {
        // A null callback is ignored, and the contains check stops a callback being registered
        // twice, so it gets each event once.
        if(callback!=null){
            adContext.log(Extras.of("") + callback.toString());

            pendingItems.remove(callback);
            if(!readyItems.contains(callback)) {
                readyItems.add(callback);
            }
        }
    }
}
