/*
 * Shows Area_list.Area rows in a RecyclerView, each with the area name and a highlight when its
 * isSelect flag is set. Rows come in through setData and taps go out through the nested listener.
 * The adapter never changes a selection flag itself, so moving the highlight means updating the
 * items and calling setData again to rebind every row.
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

import assistant.perfectinfo.bean.Area_list;

import cn.gd95009.tiyu.zhushou.R;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference and null until setData is called; getItemCount reports a null list as zero
     * rows.
     */
    private List<Area_list.Area> list;
    private LayoutInflater inflater;
    private RecyclerItemClickListener clickListener;
    private Context context;


    public AreaAdapter ( Context context ) {
        this.inflater = LayoutInflater.from ( context );
        this.context = context;
    }

    public void setClickListener ( RecyclerItemClickListener clickListener ) {
        this.clickListener = clickListener;
    }

    public void setData ( List<Area_list.Area> list ) {
        this.list = list;
        notifyDataSetChanged ();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup parent, int viewType ) {
        // Every viewType yields a DetailViewHolder, which is what lets the cast in
        // onBindViewHolder hold.
        return new DetailViewHolder ( inflater.inflate ( R.layout.item_adapter_area, parent, false ) );
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder ( final RecyclerView.ViewHolder holder, final int position ) {
        Area_list.Area item = list.get ( position );
        final DetailViewHolder viewHolder = (DetailViewHolder) holder;
        viewHolder.name.setText ( item.getArea () );

        // Both branches set the background and the text color because holders are recycled;
        // without the else, a selected row's highlight would carry over to whatever row later
        // reuses its views.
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
                // Taps are dropped until setClickListener has been called.
                if ( clickListener != null ) {
                    // Reports the position this row was given in the bind that set this listener.
                    clickListener.RecyclerItemClickListener_Area ( position );
                }
            }
        });



    }

    @Override
    public int getItemCount () {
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
        void RecyclerItemClickListener_Area(int position);
    }
}
