package unnamed;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;

// Base of the Mintegral tasks: starts the SDK once, before the first load.
public abstract class MBridgeInitializer extends AdLoadTask {
    private static boolean initialized;

    @Override
    protected boolean canLoad() {
        return true;
    }

    @Override
    protected void onPrepare() {
        if (initialized) {
            return;
        }
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        sdk.init(sdk.getMBConfigurationMap(request.getAppId(), AdConfig2.getAppKey()), getContext());
        initialized = true;
    }
}
