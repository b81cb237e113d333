/*
 * Default item animator that always reuses a changed row's view holder, so content updates show in
 * place without a cross-fade.
 */
package app.mygames;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class NoChangeItemAnimator extends DefaultItemAnimator {

    @Override
    public final boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        return true;
    }
}
