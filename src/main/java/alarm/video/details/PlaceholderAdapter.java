package alarm.video.details;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies one blank row. getItemCount always returns 1, and binding does nothing.
 */
public final class PlaceholderAdapter extends RecyclerView.Adapter {
    public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter((PlaceholderViewHolder) viewHolder, "holder");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context =viewGroup.getContext();
        View view = new View(context);
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 96 dp becomes 288 px at density 3.0. A width
        // of -1 matches the parent.
        int applyDimension = (int) TypedValue.applyDimension(1, (float) 96, context.getResources().getDisplayMetrics());
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, applyDimension));
        return new PlaceholderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
