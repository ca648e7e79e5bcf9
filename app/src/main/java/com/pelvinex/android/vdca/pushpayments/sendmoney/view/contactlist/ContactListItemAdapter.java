/*
 * RecyclerView adapter for the contact list. It renders ContactListItemUiModel rows into
 * layout_contact_list_item. When a row is tapped, it sends that row's phone number and photo URI,
 * plus the card art drawable, to the shared ContactListViewModel. The activity swaps the backing
 * list through setListValues or setSearchListValues, but rows are redrawn only when it later calls
 * notifyValuesAdded, so list and screen can differ in between. The row count comes from the view
 * model rather than from the list's size.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view.contactlist;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvinex.android.vdca.pushpayments.sendmoney.model.ContactListItemUiModel;
import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.ContactListViewModel;
import com.pelvinex.android.vmcp.R;

import java.util.ArrayList;
import java.util.List;

public class ContactListItemAdapter extends RecyclerView.Adapter {

    private ContactListViewModel contactListViewModel;
    private List<ContactListItemUiModel> contactListItemModelListUi;
    private Drawable cardArtDrawable;

    public ContactListItemAdapter(ContactListViewModel contactListViewModel, Drawable cardArtDrawable) {
        this.cardArtDrawable = cardArtDrawable;
        this.contactListViewModel = contactListViewModel;
        // Starts empty so getItemCount and binding have a list before the first load arrives.
        this.contactListItemModelListUi = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /**
         * Creates a view from the xml for a contact list item
         */
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_contact_list_item, parent, false);
        return new ContactListItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactListItem contactListItem = (ContactListItem) holder;
        // position indexes the current list, so the list must hold at least getItemCount() entries
        // or get throws IndexOutOfBoundsException.
        final ContactListItemUiModel contactListItemModelUi = contactListItemModelListUi.get(position);
        contactListItem.contactName.setText(contactListItemModelUi.getContactName());
        contactListItem.phoneNumber.setText(contactListItemModelUi.getContactPhoneNumber());
        // The model supplies View visibility values directly, so it alone decides whether the
        // photo or the initials badge shows.
        contactListItem.contactIcon.setVisibility(contactListItemModelUi.showContactImage());
        contactListItem.contactIcon.setImageURI(contactListItemModelUi.getContactImageUri());
        contactListItem.defaultProfileImageBackground.setVisibility(contactListItemModelUi.showDefaultContactImage());
        contactListItem.nameInitials.setVisibility(contactListItemModelUi.showDefaultContactImage());
        contactListItem.nameInitials.setText(contactListItemModelUi.getInitials());
        // The lambda captures this row's model at bind time. A recycled holder gets a new listener
        // on its next bind, so a tap reports the row currently on screen.
        contactListItem.contactItemLayout.setOnClickListener(view -> onContactClicked(contactListItemModelUi,view));

    }

    private void onContactClicked(ContactListItemUiModel contactListItemModelUi,View view) {
        contactListViewModel.onContactSelected(contactListItemModelUi.getContactPhoneNumber(),contactListItemModelUi.getContactImageUri(),false,cardArtDrawable);
    }

    @Override
    public int getItemCount() {
        // The view model decides the count from the list, so it must not report more rows than the
        // list holds.
        return contactListViewModel.getItemCount(contactListItemModelListUi);
    }

    public void setListValues(List<ContactListItemUiModel> contactListModelList) {
        // Keeps the caller's list by reference and does not notify. The new rows appear only after
        // notifyValuesAdded.
        this.contactListItemModelListUi = contactListModelList;
    }

    public void setSearchListValues(List<ContactListItemUiModel> contactListModelList) {
        // Behaves exactly like setListValues; it is a separate entry point for search results.
        this.contactListItemModelListUi = contactListModelList;
    }

    public void notifyValuesAdded() {
        notifyDataSetChanged();
    }

    class ContactListItem extends RecyclerView.ViewHolder {

        AppCompatTextView contactName;
        AppCompatTextView phoneNumber;
        AppCompatTextView nameInitials;
        ImageView contactIcon;
        View defaultProfileImageBackground;
        ConstraintLayout contactItemLayout;

        /**
         * Child views are looked up once per holder and reused on every bind.
         */
        public ContactListItem(View itemView) {
            super(itemView);
            contactItemLayout = itemView.findViewById(R.id.contactListItem);
            contactIcon = itemView.findViewById(R.id.ivContactIcon);
            contactName = itemView.findViewById(R.id.tvContactName);
            phoneNumber = itemView.findViewById(R.id.tvPhoneNumber);
            nameInitials = itemView.findViewById(R.id.tvNameInitials);
            defaultProfileImageBackground = itemView.findViewById(R.id.vDefaultProfileImageBackground);
        }
    }
}
