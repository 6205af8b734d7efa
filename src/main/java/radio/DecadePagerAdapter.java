/*
 * Backs a three-page pager in which each page is a list of stations. It creates one list view per
 * page and, on bind, picks that page's StationAdapter from the activity. show filters it by the
 * page's favourites-only flag and fills the activity's name and link lists for that page before
 * the adapter is attached.
 */
package radio;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririzo.alldecadesrado.MainActivity;
import com.bririzo.alldecadesrado.MyService;
import com.bririzo.alldecadesrado.R;

/**
 * The pager's three pages: page p lists favorites1, favorites2 or favorites3 for p = 0, 1, 2,
 * all of it or, while MyService.favoritesOnly[p] is set, only its favourites.
 */
public class DecadePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final MainActivity activity;

    public DecadePagerAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the pager attaches the view itself. The cast requires the
        // layout's root to be a RecyclerView.
        RecyclerView list = (RecyclerView) LayoutInflater.from(parent.getContext()).inflate(R.layout.page_stations, parent, false);
        list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // ViewHolder is abstract, so an empty anonymous subclass wraps the list.
        return new RecyclerView.ViewHolder(list) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int page) {
        // Any page other than 0 or 1 falls through to favorites3.
        StationAdapter stations = page == 0 ? activity.favorites1 : page == 1 ? activity.favorites2 : activity.favorites3;
        // show clears and may refill the activity's name and link lists for that page, so they
        // must match what the page shows.
        if (page == 0) stations.show(0, MyService.favoritesOnly[0], activity.oldiesNames, activity.oldiesLinks);
        else if (page == 1) stations.show(1, MyService.favoritesOnly[1], activity.eightiesNames, activity.eightiesLinks);
        else stations.show(2, MyService.favoritesOnly[2], activity.ninetiesNames, activity.ninetiesLinks);
        ((RecyclerView) holder.itemView).setAdapter(stations);
    }

    @Override
    public int getItemCount() {
        // Fixed at three, matching the three-way choice in onBindViewHolder.
        return 3;
    }
}
