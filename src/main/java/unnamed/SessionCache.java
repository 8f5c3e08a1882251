/*
 * Keeps one AdContext per slot number. It creates the context on first access from the slot
 * configuration and records every access that returns a context.
 */
package unnamed;

import com.zennemex.main.business.BusinessStrings;
import com.zennemex.main.utils.Logger2;

import java.util.HashMap;

public class SessionCache {
    private HashMap<Integer, AdContext> entries = new HashMap<>();

    public AdContext getEntry(int slot) {
        return entries.get(slot);
    }

    public void putEntry(int slot, AdContext ctx) {
        entries.put(slot, ctx);
    }

    public AdContext getOrLoad(int slot) {
        AdContext ctx = getEntry(slot);
        // If the slot has no config, a warning is logged, nothing is stored and null is returned,
        // so the next call repeats the config lookup.
        if (ctx == null) {
            AdConfig cfg = AdSlotConfig.getInstance().getSlot(slot);
            if (cfg != null) {
                ctx = new AdContext(cfg);
                putEntry(slot, ctx);
            } else {
                Logger2.warn(BusinessStrings.resolve("") ,
                        BusinessStrings.resolve("") + slot);
            }
        }

        if (ctx != null) {
            ctx.accessTracker.recordAccess();
        }
        return ctx;
    }
}
