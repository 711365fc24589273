/*
 * Binds Province_list.Province rows into a RecyclerView, giving the selected province the
 * graylight1 background with color_0081DB text and the others a white background with tv_3 text.
 * The caller registers a listener and receives the tapped index. It is then left to update
 * isSelect on the items and call setData so the new styling is drawn.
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

import assistant.perfectinfo.bean.Province_list;

import cn.gd95009.tiyu.zhushou.R;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter {
    /**
     * This is the caller's own list, read by index on each bind, so edits to it show only after
     * setData or another notify call.
     */
    private List<Province_list.Province> list;
    private LayoutInflater inflater;
    private RecyclerItemClickListener clickListener;
    private Context context;


    public ProvinceAdapter (Context context ) {
        this.inflater = LayoutInflater.from ( context );
        this.context = context;
    }

    public void setClickListener ( RecyclerItemClickListener clickListener ) {
        this.clickListener = clickListener;
    }

    public void setData ( List<Province_list.Province> list ) {
        this.list = list;
        notifyDataSetChanged ();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup parent, int viewType ) {
        // All rows share this layout and holder type, so viewType is ignored and the cast in
        // onBindViewHolder always finds a DetailViewHolder.
        return new DetailViewHolder ( inflater.inflate ( R.layout.item_adapter_province, parent, false ) );
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder ( final RecyclerView.ViewHolder holder, final int position ) {
        Province_list.Province item = list.get ( position );
        final DetailViewHolder viewHolder = (DetailViewHolder) holder;
        viewHolder.name.setText ( item.getProvince () );
        // The selection flag is read fresh on every bind, and both branches restyle the row fully
        // because the holder may come from a previously bound province.
        if(item.isSelect ()){
            viewHolder.list_item.setBackgroundResource (R.color.graylight1);
            viewHolder.name.setTextColor ( context.getResources ().getColor ( R.color.color_0081DB ) );
        }
        else {
            viewHolder.name.setTextColor ( context.getResources ().getColor ( R.color.tv_3 ) );
            viewHolder.list_item.setBackgroundResource (R.color.white);
        }
        viewHolder.list_item.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick ( View v ) {
                if ( clickListener != null ) {
                    clickListener.RecyclerItemClickListener_Province (position);
                }
            }
        });
    }

    @Override
    public int getItemCount () {
        // A null list, before the first setData, gives an empty list instead of a failed lookup in
        // onBindViewHolder.
        return list != null ? list.size () : 0;
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout list_item;
        public DetailViewHolder ( View itemView ) {
            super ( itemView );
            list_item = itemView.findViewById ( R.id.list_item );
            name=itemView.findViewById ( R.id.name );
        }
    }
    public interface RecyclerItemClickListener {
        void RecyclerItemClickListener_Province(int position);
    }
}
