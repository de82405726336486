/*
 * RecyclerView adapter that shows apps as checkable rows with an icon and a label. A tap changes
 * nothing here: it passes the item, its current position and its holder to the listener.
 * updateSelection is what flips the flag, redraws that row and returns every selected item.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.cyvarel.lanbaoclean.unistall.applist.AppItem;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnSelectChangeListener {
        void onSelectChange(AppItem item, int index, RecyclerView.ViewHolder helper);
    }

    private final Context context;
    private List<AppItem> apps = new ArrayList<>();
    private OnSelectChangeListener listener;

    public AppListAdapter(Context context) {
        this.context = context;
    }

    public void setApps(List<AppItem> apps) {
        // Keeps the caller's list itself rather than a copy, and redraws every row.
        this.apps = apps;
        notifyDataSetChanged();
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    public List<AppItem> updateSelection(AppItem item) {
        item.selected = !item.selected;
        // indexOf compares by identity because AppItem has no equals, so pass an instance taken
        // from this list.
        notifyItemChanged(apps.indexOf(item));
        // With rows notes and game, selecting game and then notes returns both, in list order.
        return apps.stream().filter(app -> app.selected).collect(Collectors.toList());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppItem item = apps.get(position);
        CheckedTextView row = (CheckedTextView) holder.itemView;
        // Fixed 96x96 pixel bounds are needed because setCompoundDrawables draws with whatever
        // bounds are already set.
        item.icon.setBounds(0, 0, 96, 96);
        row.setCompoundDrawables(item.icon, null, null, null);
        row.setText(item.label);
        row.setChecked(item.selected);
        row.setOnClickListener(view -> listener.onSelectChange(item, holder.getAdapterPosition(), holder));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
