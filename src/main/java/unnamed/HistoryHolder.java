package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velretor.photoflowinspector.proofcamera.R;

/**
 * A saved-session row of the history list (item_session_history). It remembers the list and the
 * adapter it is shown by while attached, so a row action can check it still belongs to them.
 */
public final class HistoryHolder extends RecyclerHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView metaView;
    public final TextView statusView;
    public final TextView actionView;
    public final ImageButton moreButton;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter boundAdapter;

    public HistoryHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tvSessionTitle);
        subtitleView = itemView.findViewById(R.id.tvSubtitle);
        metaView = itemView.findViewById(R.id.tvDetails);
        statusView = itemView.findViewById(R.id.tvStepStatus);
        actionView = itemView.findViewById(R.id.btnPrimary);
        moreButton = itemView.findViewById(R.id.overflow_button);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                recyclerView = v.getParent() instanceof RecyclerView ? (RecyclerView) v.getParent() : null;
                boundAdapter = getBindingAdapter();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                recyclerView = null;
                boundAdapter = null;
            }
        });
    }

    public int dp(int value) {
        return Math.round(value * itemView.getResources().getDisplayMetrics().density);
    }

    public int resolveColor(int colorRes) {
        return ContextCompat.getColor(itemView.getContext(), colorRes);
    }

    /** Colours the status chip: a rounded fill with a stroke of strokeDp and the text colour. */
    public void applyStatusStyle(int strokeColor, int textColor, int fillColor, int strokeDp) {
        GradientDrawable chip = new GradientDrawable();
        chip.setCornerRadius(dp(12));
        chip.setColor(fillColor);
        chip.setStroke(dp(strokeDp), strokeColor);
        statusView.setBackground(chip);
        statusView.setTextColor(textColor);
        statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
