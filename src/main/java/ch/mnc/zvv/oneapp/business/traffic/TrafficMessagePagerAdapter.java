/*
 * Feeds ViewPager2 one TrafficMessageListFragment per entry of transportMeans, passing that
 * entry's lists from messagesByMeans and messagesWithoutProductsByMeans as Bundle arguments. The
 * adapter reads those maps only when a page is created, so new lists reach the screen through new
 * fragments; raising version gives every page a new id, so existing pages are dropped and rebuilt.
 * Each created fragment is also recorded by position.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import androidx.fragment.app.Fragment;

import ch.mnc.zvv.oneapp.models.TransportMeans;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class TrafficMessagePagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public final List<TransportMeans> transportMeans;
    public final List<TransportMeans> specialTransportMeans;
    public final LinkedHashMap<TransportMeans, List> messagesByMeans;
    public final LinkedHashMap<TransportMeans, List> messagesWithoutProductsByMeans;
    public final LinkedHashMap<Integer, Fragment> fragmentsByPosition;

    public TrafficMessagePagerAdapter(TrafficMessageOverviewActivity trafficMessageOverviewActivity) {
        super(trafficMessageOverviewActivity);
        // Four pages; the trailing null is its own page and is looked up in the maps as a null
        // key, which LinkedHashMap accepts.
        this.transportMeans = kotlin.collections.CollectionsKt.listOf(new TransportMeans[]{TransportMeans.Train, TransportMeans.Tram, TransportMeans.Bus, null});
        this.specialTransportMeans = kotlin.collections.CollectionsKt.listOf(new TransportMeans[]{TransportMeans.Boat, TransportMeans.Night, TransportMeans.Mountain});
        this.messagesByMeans = new LinkedHashMap<>();
        this.messagesWithoutProductsByMeans = new LinkedHashMap<>();
        this.fragmentsByPosition = new LinkedHashMap<>();
    }

    @Override
    public final Fragment createFragment(int position) {
        final TransportMeans transportMeans = this.transportMeans.get(position);
        List messages = this.messagesByMeans.get(transportMeans);
        // A missing entry becomes an empty list, so the fragment never receives a null list.
        if (messages == null) {
            messages = kotlin.collections.EmptyList.INSTANCE;
        }

        List messagesWithoutProductsList = this.messagesWithoutProductsByMeans.get(transportMeans);

        if (messagesWithoutProductsList == null) {
            messagesWithoutProductsList = kotlin.collections.EmptyList.INSTANCE;
        }

        Fragment trafficFragment = new TrafficMessageListFragment();

        // The lists are copied into ArrayList, so later changes to the stored lists do not reach
        // this fragment's arguments.
        trafficFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{
                new kotlin.Pair("messages", new ArrayList<>(messages)),
                new kotlin.Pair("subscribedMode", Boolean.FALSE),
                new kotlin.Pair("transportmeans", transportMeans),
                new kotlin.Pair("messagesWithoutProducts", new ArrayList<>(messagesWithoutProductsList))
        }));

        this.fragmentsByPosition.put(position, trafficFragment);
        return trafficFragment;
    }

    @Override
    public final int getItemCount() {
        return this.transportMeans.size();
    }

    /** Counts the renderings of new messages; each gives the pages new ids, so they are made again with the new lists. */
    public int version;

    @Override
    public final long getItemId(int position) {
        // Example: with 4 pages and version 2, positions 0 to 3 get ids 8 to 11.
        return (long) version * getItemCount() + position;
    }

    @Override
    public final boolean containsItem(long itemId) {
        // Integer division recovers the version: id 9 / 4 is 2, so ids from an older version are
        // reported gone.
        return itemId / getItemCount() == version;
    }
}
