/* Stand-in for SuperAdapter's row click listener (the library is not served). */
package org.byteam.superadapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View itemView, int viewType, int layoutPosition);
}
