package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for TRENDS_1X2 (row_home_brighter_you).
 */
public class BrighterYouViewHolder extends RecyclerView.ViewHolder {

    public final ImageView ivFirstUnit;
    public final ImageView ivSecondUnit;
    public final ImageView ivThirdUnit;
    public final TextView tvText1;
    public final TextView tvText2;
    public final TextView tvText3;

    public BrighterYouViewHolder(@NonNull View itemView) {
        super(itemView);
        ivFirstUnit = itemView.findViewById(R.id.img_1);
        ivSecondUnit = itemView.findViewById(R.id.img_2);
        ivThirdUnit = itemView.findViewById(R.id.img_3);
        tvText1 = itemView.findViewById(R.id.tv_1);
        tvText2 = itemView.findViewById(R.id.tv_2);
        tvText3 = itemView.findViewById(R.id.tv_3);
    }
}
