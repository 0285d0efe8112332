/*
 * Keeps one shared list of the banner holders on screen, so all of them can be taken off together.
 */
package banner;

import android.view.ViewGroup;

import holders.BannerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner holders on screen.
 */
public class BannerViews {

    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static BannerViews instance;

    private final List<BannerHolder> holders = new ArrayList<>();

    public static BannerViews getInstance() {
        if (instance == null) {
            instance = new BannerViews();
        }
        return instance;
    }

    public void add(BannerHolder holder) {
        holders.add(holder);
    }

    public void remove(BannerHolder holder) {
        holders.remove(holder);
    }

    /**
     * Each holder still attached to a parent is detached from it before the list is emptied;
     * holders already detached are simply dropped.
     */
    public void removeAll() {
        for (BannerHolder holder : holders) {
            if (holder.getParent() != null) {
                ((ViewGroup) holder.getParent()).removeView(holder);
            }
        }
        holders.clear();
    }
}
