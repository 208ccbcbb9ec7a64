package alarm.video.details;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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
        q2.a_2.g((PlaceholderViewHolder) viewHolder, "holder");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        q2.a_2.g(viewGroup, "parent");
        Context context =viewGroup.getContext();
        View view = new View(context);
        q2.a_2.f(context, "context");
        q2.a_2.g(context, "<this>");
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
