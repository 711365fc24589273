/*
 * Shows search results as a plain list of names in a RecyclerView. It reports taps through the
 * shared RecyclerItemClickListener from the listener package, not through a nested interface like
 * the area, city and province adapters. It keeps no selection styling, so setData only needs
 * calling when the result list itself changes.
 */
package assistant.perfectinfo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import assistant.perfectinfo.bean.Search_Result_list;
import assistant.perfectinfo.listener.RecyclerItemClickListener;

import cn.gd95009.tiyu.zhushou.R;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {
    /**
     * Null until setData is called; getItemCount turns that into zero rows.
     */
    private List<Search_Result_list.Search_Result> list;
    private LayoutInflater inflater;
    private RecyclerItemClickListener clickListener;
    private Context context;


    public SearchResultAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setClickListener(RecyclerItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(List<Search_Result_list.Search_Result> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailViewHolder(inflater.inflate(R.layout.item_adapter_search_result, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Search_Result_list.Search_Result item = list.get(position);
        final DetailViewHolder viewHolder = (DetailViewHolder) holder;
        // Only the name text varies per item, so nothing else in a recycled row needs resetting.
        viewHolder.name.setText(item.getName());

        // This listener replaces the one from the holder's previous bind; with no registered
        // listener the tap does nothing.
        viewHolder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onRecyclerItemClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout list_item;

        public DetailViewHolder(View itemView) {
            super(itemView);
            // list_item is the view that takes taps; name holds the result text.
            list_item = itemView.findViewById(R.id.list_item);
            name = itemView.findViewById(R.id.name);
        }
    }
}
