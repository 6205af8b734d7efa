/*
 * Shows one page's stations, either all of them or only the marked ones, and keeps the activity's
 * name and link lists for that page in step. A row tap calls activity.playStation with the page,
 * the row position and isOrig, so the activity can tell whether the position counts in the full
 * list or in the filtered lists.
 */
package radio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bririzo.alldecadesrado.MainActivity;
import com.bririzo.alldecadesrado.R;

import java.util.ArrayList;

/**
 * Lists one page's stations in the order given. A row's star marks or unmarks the station; a tap
 * on the row plays it.
 */
public class StationAdapter extends RecyclerView.Adapter<StationAdapter.Row> {
    final MainActivity activity;
    final ArrayList<Station> stations;
    /**
     * Either the same list as stations or a fresh filtered copy from getFavorites.
     */
    ArrayList<Station> shown;
    int page;
    /**
     * True while the whole list is shown; it is sent with each row tap.
     */
    boolean isOrig = true;

    public StationAdapter(MainActivity activity, ArrayList<Station> stations) {
        this.activity = activity;
        this.stations = stations;
        this.shown = stations;
    }

    /** The marked stations, in list order. */
    public ArrayList<Station> getFavorites() {
        ArrayList<Station> favorites = new ArrayList<>();
        for (Station station : stations)
            if (station.isFavorite) favorites.add(station);
        return favorites;
    }

    /**
     * Shows the page's whole list, or only its favourites; these also fill the page's own name
     * and URL lists, which playStation reads when isOrig is false.
     */
    void show(int page, boolean favoritesOnly, ArrayList<String> names, ArrayList<String> links) {
        this.page = page;
        // Example: stations A (marked), B and C (marked) with favoritesOnly true show A and C;
        // names become A's and C's names, and a tap on row 1 plays C with isOrig false.
        isOrig = !favoritesOnly;
        shown = favoritesOnly ? getFavorites() : stations;
        // The lists are cleared even when the whole list is shown, and they are filled only for
        // the filtered view.
        names.clear();
        links.clear();
        if (favoritesOnly)
            for (Station station : shown) {
                names.add(station.name);
                links.add(station.url);
            }
        // The whole list may change, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_station, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        Station station = shown.get(position);
        row.name.setText(station.name);
        row.star.setImageResource(station.isFavorite ?
                android.R.drawable.btn_star_big_on :
                android.R.drawable.btn_star_big_off);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    public class Row extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageButton star;

        Row(View view) {
            super(view);
            name = view.findViewById(R.id.stationName);
            star = view.findViewById(R.id.stationStar);
            // page and isOrig are read at tap time, so a tap follows the latest show call.
            view.setOnClickListener(v -> activity.playStation(page, getBindingAdapterPosition(), isOrig));
            star.setOnClickListener(v -> {
                // shown holds the same Station objects as stations, so the toggle also changes the
                // full list and shows up in the next getFavorites. The row stays listed until show
                // runs again.
                Station station = shown.get(getBindingAdapterPosition());
                station.isFavorite = !station.isFavorite;
                notifyItemChanged(getBindingAdapterPosition());
            });
        }
    }
}
