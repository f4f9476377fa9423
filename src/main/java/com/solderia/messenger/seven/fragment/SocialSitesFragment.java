/*
 * Shows a grid of website shortcuts and opens the chosen site's address in SerWeVewAticity.
 * onCreateView finds the views and calls setupGrid, which builds the item maps through loadSites,
 * binds them with a SimpleAdapter and wires item clicks. onResume may show an interstitial ad if
 * enough time has passed since the stored banner time. web_name, web_url and the drawable ids in
 * loadSites are parallel arrays: index i in each describes the same site, and the grid position is
 * used directly as that index.
 */
package com.solderia.messenger.seven.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.solderia.messenger.seven.R;
import com.solderia.messenger.seven.SerWeVewAticity;
import com.solderia.messenger.seven.adapter.BaseFragment;
import com.selvevik.ad.moudles.ads.AdConfig;
import com.selvevik.ad.moudles.ads.AdTimeStore;
import com.selvevik.ad.moudles.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocialSitesFragment extends BaseFragment {

    private List<Map<String, Object>> data_list = new ArrayList<>();

    RelativeLayout freeView;

    GridView gridView;

    private RelativeLayout adLayout;

    private SimpleAdapter simple_adapter;

    /**
     * Display names, one per grid cell; must keep the same length and order as web_url and the
     * image ids in loadSites.
     */
    String[] web_name = {"Facebook", "Twitter", "Instagram", "Snapchat", "Dailymotion", "VK",
            "Pinterest", "Outlook", "Gmail", "Quora", "Yahoo Messenger", "Aol", "Yandex mail", "Vine",
            "Badoo", "Flickr", "9gag", "Google+", "Zoosk", "Vimeo", "Linkedin", "Flipboard",
            "Topface", "My space", "Mocospace", "Tumblr", "Reddit", "Mail.ru", "Plenty of fish", "Buzzfeed",
            "Weheartit", "Yelp", "Soundcloud", "Fandango", "Cyworld", "Digg", "Classmates", "Matchandtalk",
            "Meetme", "Last.fm", "Twoo", "Box", "Ok", "Wayn", "Slack", "Netflix", "Medium", "Meetup"};

    /**
     * Read by grid position, so entry i must be the address for web_name[i].
     */
    String[] web_url = {
            "https://www.facebook.com/",
            "https://twitter.com/login",
            "https://www.instagram.com/?hl=en",
            "https://accounts.snapchat.com/accounts/login",
            "http://www.dailymotion.com",
            "https://vk.com/",
            "https://in.pinterest.com/",
            "https://outlook.live.com/owa/",
            "https://mail.google.com/mail/u/0/",
            "https://www.quora.com/",
            "https://messenger.yahoo.com/",
            "http://www.aol.in/",
            "https://mail.yandex.com/",
            "https://vine.co/",
            "https://badoo.com/",
            "https://www.flickr.com/",
            "http://9gag.com/",
            "https://plus.google.com/",
            "https://www.zoosk.com/",
            "https://vimeo.com/",
            "https://in.linkedin.com/",
            "https://flipboard.com/",
            "https://topface.com/",
            "https://myspace.com/signin",
            "http://www.mocospace.com/",
            "https://www.tumblr.com/",
            "https://www.reddit.com/",
            "https://mail.ru/",
            "http://www.pof.com/",
            "https://www.buzzfeed.com/?country=in",
            "http://weheartit.com/",
            "https://www.yelp.com/sf",
            "https://soundcloud.com/",
            "http://www.fandango.com/",
            "http://www.cyworld.com/cymain/?f=cymain",
            "http://digg.com/",
            "http://www.classmates.com/",
            "https://www.matchandtalk.com/en/",
            "https://www.meetme.com/",
            "https://www.last.fm/",
            "https://www.twoo.com/",
            "https://www.box.com/home",
            "https://ok.ru/",
            "http://www2.wayn.com/",
            "https://slack.com/",
            "https://www.netflix.com/in/",
            "https://medium.com/",
            "https://www.meetup.com/"};

    /**
     * A stored time of zero means none was recorded, so nothing is shown. Otherwise the ad shows
     * only once the elapsed milliseconds exceed the configured interval times 1000, so the
     * interval is read as seconds: an interval of 30 needs more than 30000 ms. Any exception from
     * showing the ad is swallowed, so it cannot interrupt resuming the fragment.
     */
    private void showAdIfDue() {
        Long currentShowTime = AdTimeStore.getBannerTime(getActivity());
        if (currentShowTime != 0L) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - currentShowTime) > (Integer.valueOf(AdConfig.getShowInterval()) * 1000)) {
                try {
                    InterstitialAd.getInstance().showAd(getContext(), adLayout);
                } catch (Exception e) {

                }
            }
        }
    }

    private void setupGrid() {
        // Keys "image" and "text" bind, in this order, to the icon and label view ids of the
        // grid_view layout.
        String[] from = {"image", "text"};
        int[] to = {R.id.iv, R.id.tv};
        // Must run before the adapter is built, because it replaces data_list with a new list that
        // the adapter then holds.
        loadSites();
        simple_adapter = new SimpleAdapter(getContext(), data_list, R.layout.grid_view, from, to);
        gridView.setAdapter(simple_adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), SerWeVewAticity.class);
                // The site address travels under the extra key "name", which is what the receiving
                // activity gets.
                intent.putExtra("name", web_url[position]);
                getContext().startActivity(intent);
            }
        });
    }

    public void loadSites() {
        // Icon ids by site index, 48 entries like web_name; an id listed twice shows the same icon
        // for two sites.
        int image_id[] = {R.drawable.t, R.drawable.aj, R.drawable.z, R.drawable.ae, R.drawable.r, R.drawable.am,
                R.drawable.a9, R.drawable.a7, R.drawable.x, R.drawable.ab, R.drawable.ao, R.drawable.l, R.drawable.ap,
                R.drawable.al, R.drawable.m, R.drawable.v, R.drawable.j, R.drawable.y, R.drawable.ar, R.drawable.ak,
                R.drawable.a1, R.drawable.w, R.drawable.ah, R.drawable.a5, R.drawable.ai, R.drawable.ac, R.drawable.a2,
                R.drawable.k, R.drawable.o, R.drawable.an, R.drawable.aq, R.drawable.af, R.drawable.u, R.drawable.q,
                R.drawable.q, R.drawable.s, R.drawable.p, R.drawable.h, R.drawable.a8, R.drawable.a0, R.drawable.a_,
                R.drawable.n, R.drawable.aa, R.drawable.i, R.drawable.ad1, R.drawable.a6, R.drawable.a3, R.drawable.a4};
        String show_str[] = new String[web_name.length];
        // Both loops are bounded by image_id.length. An image array longer than web_name would
        // throw ArrayIndexOutOfBoundsException, and a shorter one would drop the trailing sites
        // from the grid.
        for (int j = 0; j < image_id.length; j++) {
            show_str[j] = web_name[j];
        }
        // A fresh list on each call, so calling loadSites again after setupGrid leaves the adapter
        // holding the old list.
        data_list = new ArrayList<>();
        for (int i = 0; i < image_id.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", image_id[i]);
            map.put("text", show_str[i]);
            data_list.add(map);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(
                R.layout.free_main, container, false);
        adLayout = v.findViewById(R.id.relative_ad_8);
        freeView = v.findViewById(R.id.freeview);
        gridView = v.findViewById(R.id.gv);
        setupGrid();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        showAdIfDue();
    }

}
