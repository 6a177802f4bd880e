package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Product unit in a layout without its own holder (row_productlisting_home_copy).
 */
public class ProductListViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    public final TextView mrpText;

    public ProductListViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_product);
        mrpText = itemView.findViewById(R.id.price);
    }
}
