package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Product unit with add / remove / share controls, layout type 2005 (row_add_products_product_layout).
 */
public class AddProductsViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageIcon;
    public final ImageView btn_add_shop;
    public final ImageView ic_checkbox_remove;
    public final TextView price;
    public final TextView incentive;
    public final View btn_add_self;
    public final View btn_remove_shop;
    public final View btn_share;

    public AddProductsViewHolder(@NonNull View itemView) {
        super(itemView);
        imageIcon = itemView.findViewById(R.id.productImage);
        btn_add_shop = itemView.findViewById(R.id.ic_checkbox);
        ic_checkbox_remove = itemView.findViewById(R.id.ic_checkbox_remove);
        price = itemView.findViewById(R.id.warehouseprdctprice);
        incentive = itemView.findViewById(R.id.tv_incentive);
        btn_add_self = itemView.findViewById(R.id.tv_add_or_remove_to_shop);
        btn_remove_shop = itemView.findViewById(R.id.iv_remove);
        btn_share = itemView.findViewById(R.id.iv_share);
    }
}
