package viewholder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Row for TRENDS_1X2_CUTOUT (row_home_sunshine): the same views as BrighterYouViewHolder's row.
 */
public class SunshineViewHolder extends BrighterYouViewHolder {

    public SunshineViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
