/*
 * Binds a list of message entities to item_message rows through the WaterBaseAdapter hooks.
 * getHolderChild supplies an empty MineHolder, initHolderWidge fills its view references from an
 * inflated row, and initHolderData writes one entity into them. Each row shows an optional time
 * header and a title line: a bracketed title in one of two colours, followed by the content. The
 * task type decides whether the action label and divider appear. A tap on the card is passed to
 * the supplied listener with the row position.
 */
package assistant.message.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import assistant.base.WaterBaseAdapter;
import assistant.bean.response.MessageListEntity;

import cn.gd95009.tiyu.zhushou.R;

import java.util.List;

import utils.GradientDrawableUtils;
import utils.HtmlUtil;
import utils.SharedPreferencesHelper;

/**
 * Rows read from the base class's list and activity fields, so the list passed to the constructor
 * is the data that gets bound.
 */
public class MessageListAdapter extends WaterBaseAdapter<MessageListEntity> {
    private RecyclerViewClickListener clickListener;
    private SharedPreferencesHelper sharedPreferencesHelper;


    public MessageListAdapter(Activity activity, List<MessageListEntity> list, RecyclerViewClickListener clickListener) {
        super(activity, list);
        this.clickListener = clickListener;
        sharedPreferencesHelper = new SharedPreferencesHelper(activity, "SharedPreferences_User");
    }

    @Override
    protected Object getHolderChild() {
        return new MineHolder();
    }

    @Override
    protected void initHolderWidge(View view, Object child) {
        // Runs once per inflated row view, so a recycled row keeps these references and only
        // initHolderData runs again.
        MineHolder holder = (MineHolder) child;
        holder.time_layout = view.findViewById(R.id.time_layout);
        holder.tv_time = view.findViewById(R.id.tv_time);
        holder.message_title = view.findViewById(R.id.message_title);
        holder.message_content = view.findViewById(R.id.message_content);
        holder.view_line = view.findViewById(R.id.view_line);
        holder.cardview = view.findViewById(R.id.cardview);
    }

    @Override
    protected void initHolderData(Object child, final int position) {
        MineHolder holder = (MineHolder) child;
        // The header is set to VISIBLE or GONE on every bind, never left alone, so a recycled row
        // cannot carry over the previous entry's header.
        if (list.get(position).isShowTime()) {
            holder.time_layout.setVisibility(View.VISIBLE);
            holder.tv_time.setText(list.get(position).getCreateTime());
            // The rounded background is rebuilt on each bind from the dm020 dimension and the
            // graylight2 colour.
            holder.time_layout.setBackgroundDrawable(GradientDrawableUtils.getBackGround(activity.getResources().getDimension(R.dimen.dm020), activity.getResources().getColor(R.color.graylight2), 0.0F, 0));
        } else {
            holder.time_layout.setVisibility(View.GONE);
        }
        // Task type 1 alone gets the #407ce1 title colour, and types 2, 3, 4 and 8 get #e13455.
        // Title and content each pass through HtmlUtil.delHTMLTag before Html.fromHtml, so only
        // the font tag added here takes effect. For example, type 3 with title T and content C
        // shows "【T】C" with the bracketed part in #e13455.
        if (list.get(position).getTaskType()==1){
            holder.message_title.setText(Html.fromHtml  ("<font color=#407ce1>【"+ HtmlUtil.delHTMLTag(list.get(position).getTitle()) +"】</font>"+HtmlUtil.delHTMLTag(list.get(position).getContent())));
            // Types 1, 2 and 4 only make message_content visible and do not set its text here.
            holder.message_content.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
        }else if (list.get(position).getTaskType()==2){
            holder.message_title.setText(Html.fromHtml  ("<font color=#e13455>【"+ HtmlUtil.delHTMLTag(list.get(position).getTitle()) +"】</font>"+HtmlUtil.delHTMLTag(list.get(position).getContent())));
            holder.message_content.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
        }else if (list.get(position).getTaskType()==3){
            holder.message_title.setText(Html.fromHtml  ("<font color=#e13455>【"+ HtmlUtil.delHTMLTag(list.get(position).getTitle()) +"】</font>"+HtmlUtil.delHTMLTag(list.get(position).getContent())));
            // Type 3 hides both the action label and the divider.
            holder.message_content.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.GONE);
        }else if (list.get(position).getTaskType()==4){
            holder.message_title.setText(Html.fromHtml  ("<font color=#e13455>【"+ HtmlUtil.delHTMLTag(list.get(position).getTitle()) +"】</font>"+HtmlUtil.delHTMLTag(list.get(position).getContent())));
            holder.message_content.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
        }else if (list.get(position).getTaskType()==5){
            // The divider is made visible first, and only the unmatched-title branch hides it
            // again.
            holder.view_line.setVisibility(View.VISIBLE);
            // Type 5 picks the title colour by an exact match on the title string, so getTitle()
            // must be non-null here. Another title is shown as an unlisted type is.
            if (list.get(position).getTitle().equals("保养确认任务")){
                holder.message_title.setText(Html.fromHtml  ("<font color=#407ce1>【"+ HtmlUtil.delHTMLTag(list.get(position).getTitle()) +"】</font>"+HtmlUtil.delHTMLTag(list.get(position).getContent())));
                holder.message_content.setVisibility(View.VISIBLE);
                // Each of the three listed titles gets the same action label, and only the first
                // gets the #407ce1 colour.
                holder.message_content.setText("立即处置");
            }else if (list.get(position).getTitle().equals("维修确认任务")){
                holder.message_title.setText(Html.fromHtml  ("<font color=#e13455>【"+ HtmlUtil.delHTMLTag(list.get(position).getTitle()) +"】</font>"+HtmlUtil.delHTMLTag(list.get(position).getContent())));
                holder.message_content.setVisibility(View.VISIBLE);
                holder.message_content.setText("立即处置");
            }else if (list.get(position).getTitle().equals("困人确认任务")){
                holder.message_title.setText(Html.fromHtml  ("<font color=#e13455>【"+ HtmlUtil.delHTMLTag(list.get(position).getTitle()) +"】</font>"+HtmlUtil.delHTMLTag(list.get(position).getContent())));
                holder.message_content.setVisibility(View.VISIBLE);
                holder.message_content.setText("立即处置");
            }else {
                holder.message_title.setText(Html.fromHtml  ("<font color=#e13455>【"+ HtmlUtil.delHTMLTag(list.get(position).getTitle()) +"】</font>"+HtmlUtil.delHTMLTag(list.get(position).getContent())));
                holder.message_content.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }
        }else if (list.get(position).getTaskType()==8){
            // Type 8 always shows the divider and the same action label, with the #e13455 colour.
            holder.view_line.setVisibility(View.VISIBLE);
            holder.message_title.setText(Html.fromHtml  ("<font color=#e13455>【"+ HtmlUtil.delHTMLTag(list.get(position).getTitle()) +"】</font>"+HtmlUtil.delHTMLTag(list.get(position).getContent())));
            holder.message_content.setVisibility(View.VISIBLE);
            holder.message_content.setText("立即处置");
        }else {
            // Any other type, such as 0, 6 or 7, shows only the title line, with the label and
            // divider gone.
            holder.message_title.setText(Html.fromHtml  ("<font color=#e13455>【"+ HtmlUtil.delHTMLTag(list.get(position).getTitle()) +"】</font>"+HtmlUtil.delHTMLTag(list.get(position).getContent())));
            holder.message_content.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on every bind, so a recycled card reports the
        // position from its latest bind.
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(position);
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_message;
    }

    /**
     * Receives the adapter position of the tapped card, which indexes the list passed to the
     * constructor.
     */
    public interface RecyclerViewClickListener {
        void onClick(int pos);
    }

    /**
     * One instance per row view, holding its views so that binding avoids repeated findViewById
     * calls.
     */
    private class MineHolder {
        public TextView message_title;
        public TextView message_content;
        public View view_line;
        public LinearLayout time_layout;
        public TextView tv_time;

        public CardView cardview;
    }

}
