/*
 * A base ad controller with config, holder and container; destroy clears holder and container, not
 * config.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class BaseAdController<C, H> {
    protected ViewGroup container;
    protected H holder;
    protected C config;

    public abstract void show();

    public void destroy() {
        holder = null;
        container = null;
    }
}
