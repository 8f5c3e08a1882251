package unnamed;

import com.zennemex.main.business.Extras;

import java.util.ArrayList;
import java.util.List;

public class AdWaterfall {
    private List<AdCallback> readyItems = new ArrayList<>();
    private List<AdCallback> pendingItems = new ArrayList<>();
    AdContext adContext;

    AdWaterfall(AdContext adContext){
        this.adContext = adContext;
    }

    private void dispatchPrepare(final AdData adData) {
        for (Object o : this.readyItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onPrepare(adData);
        }
        for (Object o : this.pendingItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onPrepare(adData);
        }
    }
    private void dispatchReady(final AdData adData) {
        for (Object o : this.readyItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onReady(adData);
        }

        for (Object o : this.pendingItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onReady(adData);
        }
    }
    private void dispatchError(final AdData data) {
        for (Object o : this.readyItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onError(data);
        }

        for (Object o : this.pendingItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onError(data);
        }
    }
    private void dispatchFinish(final AdData adData){
        // Interstitials may report a reward event when the config asks for it
        if (adData.isInterstitial()) {
            if(this.adContext.getConfig().adConfig.rewardOnInterstitial) {
                this.postWithListener(adData, new RewardEvent());
            }
        }
        for (Object o : this.readyItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onFinish(adData);
        }

        for (Object o : this.pendingItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onFinish(adData);
        }

        this.pendingItems.clear();
    }

    private void dispatchOther(final AdResult result) {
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

    private void dispatchWithOther(final AdData adData, final AdResult result) {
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

    private void dispatchWithListener(final AdData adData, final RewardEvent listener) {
        for (Object o : this.readyItems.toArray()) {
            this.adContext.log(Extras.of("") + o.toString());
            ((AdCallback)o).onReward(adData, listener);
        }

        for (Object o : this.pendingItems.toArray()) {
            ((AdCallback)o).onReward(adData, listener);
            this.adContext.log(Extras.of("") + o.toString());
        }
    }

    void postPrepare(final AdData adData) {
        CallbackExecutor.execute(new Runnable() {
            public void run() {
                AdWaterfall.this.dispatchPrepare(adData);
            }
        });
    }
    public void postReady(final AdData adData) {
        CallbackExecutor.execute(new Runnable() {
            public void run() {
                AdWaterfall.this.dispatchReady(adData);
            }
        });
    }
    void postError(final AdData adData) {
        CallbackExecutor.execute(new Runnable() {
            public void run() {
                AdWaterfall.this.dispatchError(adData);
            }
        });
    }
    void postFinish(final AdData adData) {
        CallbackExecutor.execute(new Runnable() {
            public void run() {
                AdWaterfall.this.dispatchFinish(adData);
            }
        });
    }

    void postOther(final AdResult result){
        CallbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dispatchOther(result);
            }
        });

    }
    void postWithOther(final AdData adData, final AdResult result){
        CallbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dispatchWithOther(adData,result);
            }
        });

    }
    void clearAll() {
        adContext.log(Extras.of(""));
        pendingItems.clear();
    }

    public void clearPending(){
        pendingItems.clear();
    }
    void postWithListener(final AdData adData, final RewardEvent listener) {
        CallbackExecutor.execute(new Runnable() {
            public void run() {
                AdWaterfall.this.dispatchWithListener(adData, listener);
            }
        });
    }

    // Moves the callback out of the pending list into the ready list
    public void addItem(AdCallback callback) {
        if(callback!=null){
            adContext.log(Extras.of("") + callback.toString());

            pendingItems.remove(callback);
            if(!readyItems.contains(callback)) {
                readyItems.add(callback);
            }
        }
    }
}
