/*
 * Binds a card's dashboard menu items to tappable icon-and-label rows and plays a tap animation
 * before reporting the tapped item. A tap stores the row position and item, then calls
 * notifyDataSetChanged; every row bound while a tap is pending animates its icon, zooming out on
 * the tapped row and zooming in on the others. Binding the last row clears the pending position
 * and schedules the listener call after its animation. A posted fallback in handleItemClick
 * dispatches instead if the pending position has not been cleared by then.
 */
package com.pelvinex.android.vmcp.mainmenu.adapters;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vdca.cbp.repository.VtsSdkManager;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.mainmenu.listener.MenuItemsRecyclerViewListener;
import com.pelvinex.android.vmcp.mainmenu.manager.MainMenuDataManager;
import com.pelvinex.android.vmcp.mainmenu.model.CustomFeatureIconReference;
import com.pelvinex.android.vmcp.mainmenu.model.DashBoardMenuItem;
import com.pelvinex.android.vmcp.mainmenu.model.MainMenuItem;
import com.pelvinex.android.vmcp.mainmenu.utils.Utilities;
import com.pelvinex.android.vmcp.utils.PayInStoreUtils;

public class MenuItemsRecyclerViewAdapter extends RecyclerView.Adapter {
    private static final String TAG = MenuItemsRecyclerViewAdapter.class.getSimpleName();
    /**
     * Supplies the item list, the card name used in logging and the item count; getItemCount reads
     * its list live.
     */
    private MainMenuDataManager mainMenuDataManager;

    private MenuItemsRecyclerViewListener.OnItemClickListener mListener;
    private Context mContext;
    /**
     * Localized format string loaded once, then filled with the row label plus the button word,
     * the row's 1-based position and the total count.
     */
    private String firstCardControlMsg;
    /**
     * Adapter position of the tapped row, or -1 when no tap is pending; any other value makes
     * every bind animate.
     */
    private int selectedAnimView = -1;
    /**
     * Item captured at tap time and handed to the listener when the delayed dispatch runs.
     */
    private DashBoardMenuItem selectedDashBoardMenuItem = null;

    public MenuItemsRecyclerViewAdapter(MainMenuDataManager mainMenuDataManager, MenuItemsRecyclerViewListener.OnItemClickListener listener, Context mContext) {
        this.mainMenuDataManager = mainMenuDataManager;
        this.mListener = listener;
        this.mContext = mContext;
        this.firstCardControlMsg = LocaleUtils.getLocalizedString(R.string.first_card_control);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_menu_item, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The adapter position, not the position parameter, is captured for the click handler, the
        // animation and the content description.
        final int pos = holder.getAdapterPosition();
        Log.d(TAG,"MenuItemsRecyclerViewAdapter: onBindViewHolder " + pos + " " + mainMenuDataManager.getDisplayCardName());
        final DashBoardMenuItem dashBoardMenuItem = mainMenuDataManager.getDashBoardMenuItems().get(pos);
        MainMenuItem menuItem = Utilities.menuItemLookup(dashBoardMenuItem.getMenuType());
        // A pay-in-store row shows its normal label only when this app is the default payment
        // service, the card's provisioned token (looked up by pan GUID) is active, and the device
        // is secured; any failed check, including no stored token id, shows the setup label
        // instead.
        if(dashBoardMenuItem.getMenuType().equals("PAY_IN_STORE")) {
            String vProvisionedTokenId = VmcpAppData.getInstance().getUserOwnedData().getProvisionedTokenFromMap(dashBoardMenuItem.getPanGuid());
            boolean tokenActive = false;
            if(!TextUtils.isEmpty(vProvisionedTokenId))
                tokenActive = VtsSdkManager.getInstance(mContext).isTokenActiveForVProvisionedTokenId(vProvisionedTokenId);
            boolean deviceSecured = PayInStoreUtils.isDeviceSecured(mContext);
            if (PayInStoreUtils.isCurrentServiceSetAsDefaultPaymentService(VmcpApplication.getContext()) && tokenActive && deviceSecured) {
                ((MenuItemViewHolder)holder).text.setText(LocaleUtils.getLocalizedString(menuItem.getMenuItemStringId()));
            } else {
                ((MenuItemViewHolder)holder).text.setText(LocaleUtils.getLocalizedString(R.string.cbp_skittle_setup));
            }
        } else {
            ((MenuItemViewHolder)holder).text.setText(menuItem.getMenuItemStringId());
        }

        // Custom features replace the label set above with the feature name and pick an icon by
        // reference name, falling back to the first custom icon when no reference matches.
        if(dashBoardMenuItem.getMenuType().equals("CUSTOM_FEATURE")) {
            ((MenuItemViewHolder)holder).text.setText(dashBoardMenuItem.getCustomFeature().getName());
            CustomFeatureIconReference iconReference = CustomFeatureIconReference.getIconReferenceByName(dashBoardMenuItem.getCustomFeature().getFeatureIconReference());
            int resId;
            if(null != iconReference)
                resId = iconReference.getResId();
            else
                resId = R.drawable.ic_customfeatureiconreferenceid_1;
            ((MenuItemViewHolder)holder).icon.setImageDrawable(mContext.getResources().getDrawable(resId));
        } else {
            ((MenuItemViewHolder)holder).icon.setImageResource(menuItem.getMenuItemDrawableId());
            ((MenuItemViewHolder)holder).icon.setId(menuItem.getmImageViewId());
        }
        if(dashBoardMenuItem.getMenuType().equals("CARD_CONTROLS")) {
            DrawableCompat.setTint(((MenuItemViewHolder)holder).icon.getDrawable(), ContextCompat.getColor(mContext, R.color.primary_button_text_color));
        }
        // Example: the row at pos 2 of five, labelled L, gets the format filled with "L" plus the
        // button word, then 3 and 5.
        String itemContentDesc = ((MenuItemViewHolder)holder).text.getText() + " " + mContext.getString(R.string.button);
        itemContentDesc = String.format(firstCardControlMsg, itemContentDesc, (pos+1), mainMenuDataManager.getDashBoardMenuItems().size());

        ((MenuItemViewHolder)holder).itemView.setContentDescription(itemContentDesc);
        holder.itemView.setOnClickListener(v -> handleItemClick(pos, dashBoardMenuItem, v));
        // Disabled features stay visible at 30% opacity, but because the view is disabled its
        // click listener does not fire.
        holder.itemView.setEnabled(dashBoardMenuItem.isFeatureEnabled());
        holder.itemView.setAlpha(dashBoardMenuItem.isFeatureEnabled() ? 1.0f : 0.3f);
        // After a tap, every bound item animates. Binding the last item clears the selection, so
        // this depends on the last item being bound last; if it is not bound, handleItemClick
        // clears it.
        if(selectedAnimView != -1) {
            animateItem(((MenuItemViewHolder)holder).circleAnim,((MenuItemViewHolder)holder).icon, pos);
            if(pos == getItemCount()-1) {
                selectedAnimView = -1;
            }
        }
    }

    /**
     * Does nothing when no listener is set, so no animation runs either.
     */
    private void handleItemClick(int pos, DashBoardMenuItem dashBoardMenuItem, View v) {
        if (mListener != null) {
            selectedAnimView = pos;
            // Rebinding every row lets each visible row start its zoom animation in
            // onBindViewHolder.
            notifyDataSetChanged();
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            selectedDashBoardMenuItem = dashBoardMenuItem;
            // Runs after the rebind; if the last item was not bound, clear the selection and dispatch here.
            v.post(() -> {
                if (selectedAnimView != -1) {
                    selectedAnimView = -1;
                    // The fallback delay uses the zoom-in duration, whichever row was tapped.
                    new Handler().postDelayed(this::dispatchItemClick, AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_main_menu).getDuration());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mainMenuDataManager.getDashBoardMenuItems().size();
    }

    class MenuItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        AppCompatTextView text;
        View circleAnim;

        MenuItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivMainMenuIcon);
            text = itemView.findViewById(R.id.tvMainMenuText);
            circleAnim = itemView.findViewById(R.id.circleAnimView);
        }
    }


    /**
     * The tapped row zooms out with a circle effect, and every other row zooms in. A null icon
     * view returns before any animation starts.
     */
    private void animateItem(View circleAnim, View imageView, int position) {

        if(imageView == null) return;
        Animation animation;
        if (position == selectedAnimView) { // Selected Item
            animation = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out_main_menu);
            if(circleAnim != null) {
                circleAnim.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_out_circle));
            }
        } else {
            animation = AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_main_menu);
        }
        imageView.startAnimation(animation);
        // Only the last row schedules the dispatch, delayed by its own animation's duration:
        // zoom-out if that row was tapped, zoom-in otherwise.
        if(position == getItemCount() - 1) {
            // Wait for Selected view to finish animation
            new Handler().postDelayed(this::dispatchItemClick, animation.getDuration());
        }
    }

    private void dispatchItemClick() {
        // The view argument is always null, so only the stored item identifies the tap.
        mListener.onItemClick(null, selectedDashBoardMenuItem);
    }
}
