/*
 * Shows a list of strings as rows, each inflated from row_contactnumber with its string placed in
 * a single TextView. The list can be swapped through setContactNumbers, which redraws every row,
 * and a null list shows no rows.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

import java.util.List;

public class ContactNumberAdapter extends RecyclerView.Adapter<ContactNumberAdapter.ContactNumberViewHolder> {
    public List<String> contactNumbers;

    public ContactNumberAdapter(List<String> contactNumbers) {
        this.contactNumbers = contactNumbers;
    }


    public static class ContactNumberViewHolder extends RecyclerView.ViewHolder {
        public final TextView contactNumber;

        public ContactNumberViewHolder(View itemView) {
            super(itemView);
            contactNumber = itemView.findViewById(R.id.tv_contact_number);
        }

    }

    @Override
    @NonNull
    public ContactNumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View notificationsView = inflater.inflate(R.layout.row_contactnumber, parent, false);
        return new ContactNumberViewHolder(notificationsView);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactNumberViewHolder holder, int position) {
        // Reads whatever list the adapter holds at bind time, so a list given to setContactNumbers
        // appears from the next redraw on.
        String data = contactNumbers.get(position);
        holder.contactNumber.setText(data);
    }

    public void setContactNumbers(List<String> contactNumbers) {
        this.contactNumbers = contactNumbers;
        // The whole data set is marked as changed, so every visible row is rebound rather than
        // individual rows being animated.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return contactNumbers == null ? 0 : contactNumbers.size();
    }

}
