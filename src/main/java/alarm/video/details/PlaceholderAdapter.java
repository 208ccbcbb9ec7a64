/*
 * Supplies exactly one empty row, a plain View as wide as the list and 96 dp tall, with no data to
 * bind.
 */
package alarm.video.details;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderAdapter extends RecyclerView.Adapter {
    public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // There is nothing to bind. The cast still requires the holder to be a
        // PlaceholderViewHolder.
        Intrinsics.checkNotNullParameter((PlaceholderViewHolder) viewHolder, "holder");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        View view = new View(context);
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Intrinsics.checkNotNullParameter(context, "<this>");
        // 96 dp becomes 288 px at density 3.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96f, context.getResources().getDisplayMetrics());
        // MATCH_PARENT takes the parent's width, while the height stays fixed at the pixel value
        // computed above for the current screen density.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new PlaceholderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is always one, whatever the data elsewhere on the screen.
        return 1;
    }
}
