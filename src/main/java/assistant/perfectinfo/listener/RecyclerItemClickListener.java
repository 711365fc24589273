/*
 * Callback for a tap on a list row, given the tapped row's position.
 */
package assistant.perfectinfo.listener;

public interface RecyclerItemClickListener {
    void onRecyclerItemClicked(int position);
}
