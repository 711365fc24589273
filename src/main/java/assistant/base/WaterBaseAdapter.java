/*
 * Base list adapter for the view-holder pattern. Subclasses give the row layout, create an empty
 * holder, fill its view fields once for each inflated row, and bind data to it for every position.
 * getView calls them in that order and keeps the holder as the row's tag.
 */
package assistant.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ViewHolder adapter: a row is inflated and its holder bound once, then filled for each position.
 */
public abstract class WaterBaseAdapter<T> extends BaseAdapter {
    protected Activity activity;
    protected List<T> list;

    public WaterBaseAdapter(Activity activity, List<T> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        // Only a fresh row is inflated and gets a new holder, so getHolderChild and
        // initHolderWidge run once for each row view, not once for each position.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(getLayoutId(), parent, false);
            holder = getHolderChild();
            initHolderWidge(convertView, holder);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so the view lookups are not
            // repeated.
            holder = convertView.getTag();
        }
        // Runs for new and recycled rows alike, so it has to set every field it shows, or the
        // previous position's data stays visible.
        initHolderData(holder, position);
        return convertView;
    }

    protected abstract int getLayoutId();

    protected abstract Object getHolderChild();

    protected abstract void initHolderWidge(View view, Object holder);

    protected abstract void initHolderData(Object holder, int position);
}
