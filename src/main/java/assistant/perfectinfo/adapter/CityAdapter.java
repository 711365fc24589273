/*
 * Lists City_list.City rows for a RecyclerView and passes the index of a tapped row to a listener
 * the caller registers. setData swaps in a new list and rebinds every row. Because the adapter
 * never sets an isSelect flag itself, a rebind is the only way it picks up a changed flag, so the
 * caller owns both the list and its selection state.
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

import assistant.perfectinfo.bean.City_list;

import cn.gd95009.tiyu.zhushou.R;

import java.util.List;

/**
 * Adapter for City_list.City rows. Each row shows the city name, with the same selected and
 * unselected styling as the area and province item.
 */
public class CityAdapter extends RecyclerView.Adapter {
    /**
     * Null until setData is called; getItemCount then returns 0, so binding never reads a null
     * list.
     */
    private List<City_list.City> list;
    private LayoutInflater inflater;
    private RecyclerItemClickListener clickListener;
    private Context context;


    public CityAdapter ( Context context ) {
        this.inflater = LayoutInflater.from ( context );
        this.context = context;
    }

    public void setClickListener ( RecyclerItemClickListener clickListener ) {
        this.clickListener = clickListener;
    }

    /**
     * notifyDataSetChanged rebinds all rows, even when the same list object is passed back after
     * its items' flags were edited.
     */
    public void setData ( List<City_list.City> list ) {
        this.list = list;
        notifyDataSetChanged ();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup parent, int viewType ) {
        // Inflated with the parent so the row's layout params resolve, but not attached, since the
        // RecyclerView adds the view itself.
        return new DetailViewHolder ( inflater.inflate ( R.layout.item_adapter_city, parent, false ) );
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder ( final RecyclerView.ViewHolder holder, final int position ) {
        City_list.City item = list.get ( position );
        final DetailViewHolder viewHolder = (DetailViewHolder) holder;
        viewHolder.name.setText ( item.getCity () );
        // Each branch sets both the text color and the background, so a recycled holder never
        // keeps the previous city's styling.
        if(item.isSelect ()){
            viewHolder.list_item.setBackgroundResource (R.color.graylight1);
            viewHolder.name.setTextColor ( context.getResources ().getColor ( R.color.color_0081DB ) );
        }
        else {
            viewHolder.name.setTextColor ( context.getResources ().getColor ( R.color.tv_3 ) );
            viewHolder.list_item.setBackgroundResource (R.color.white);
        }
        // This listener replaces the one from any earlier bind and reports the position from this
        // bind.
        viewHolder.list_item.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick ( View v ) {
                if ( clickListener != null ) {
                    clickListener.RecyclerItemClickListener_City ( position );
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
        void RecyclerItemClickListener_City(int position);
    }
}
